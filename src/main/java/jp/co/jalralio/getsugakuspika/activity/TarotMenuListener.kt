/*
 * Toggles the tarot recommendation list, treating alpha at or above 1 as open. Opening makes one
 * tappable 16-point text per code in Prefix.tarotRecommendItemcds, looked up through realmManager
 * with Prefix.appCode. Each text gets a TarotMenuItemClick. Closing hides and clears the list,
 * then adds a single divider.
 */
package jp.co.jalralio.getsugakuspika.activity

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout

import jp.co.jalralio.getsugakuspika.Prefix
import jp.co.jalralio.getsugakuspika.R
import jp.co.jalralio.getsugakuspika.make.classes.convertDpToPixel
import jp.co.jalralio.getsugakuspika.make.classes.makeText

internal class TarotMenuListener(val activity: TopActivity) : View.OnClickListener {
    override fun onClick(it: View) {
        // Closing: the button and area are brought in front before the list goes transparent.
        if (activity.findViewById<LinearLayout>(R.id.topTarotAnimationSelectMenuList).alpha >= 1f) {
            activity.findViewById<Button>(R.id.topTarotSelectedMenu).bringToFront()
            activity.findViewById<RelativeLayout>(R.id.topTarotAnimationArea).bringToFront()
            activity.findViewById<LinearLayout>(R.id.topTarotAnimationSelectMenuList).alpha = 0f
            activity.findViewById<LinearLayout>(R.id.topTarotAnimationSelectMenuList).removeAllViews()

            val line = View(activity, null)
            val lineParams = LinearLayout.LayoutParams(activity.matchParent, 2)
            line.setBackgroundColor(Color.DKGRAY)
            activity.findViewById<LinearLayout>(R.id.topTarotAnimationSelectMenuList).addView(line, lineParams)
        } else {
            // Existing children are not removed, so a divider from a previous close stays at the
            // top.
            activity.findViewById<LinearLayout>(R.id.topTarotAnimationSelectMenuList).bringToFront()
            activity.findViewById<LinearLayout>(R.id.topTarotAnimationSelectMenuList).alpha = 1f

            // Every code yields a text and a 2-pixel divider; two codes add four children.
            for (i in 0 until Prefix.tarotRecommendItemcds.size) {
                val contentsInfoParams = activity.realmManager.getContentsInfo(Prefix.appCode, Prefix.tarotRecommendItemcds[i])

                // Names stored with <br> are shown with real line breaks.
                val tv = makeText(activity, contentsInfoParams.name.replace("<br>", "\n"), 16f, Color.GRAY)

                tv.setOnClickListener(TarotMenuItemClick(this,contentsInfoParams,i))

                val padding = convertDpToPixel(activity, 10f)
                tv.setPadding(padding, padding, padding, padding)
                activity.findViewById<LinearLayout>(R.id.topTarotAnimationSelectMenuList).addView(tv)

                val line = View(activity, null)
                val lineParams = LinearLayout.LayoutParams(activity.matchParent, 2)
                line.setBackgroundColor(Color.DKGRAY)
                activity.findViewById<LinearLayout>(R.id.topTarotAnimationSelectMenuList).addView(line, lineParams)
            }
        }
    }
}
