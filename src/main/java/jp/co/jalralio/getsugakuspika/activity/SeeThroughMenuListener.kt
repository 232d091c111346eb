/*
 * Toggles the see-through recommendation list, using the list's alpha as the open flag: at 1 or
 * above it counts as open. Opening fills the list with one tappable text per code in
 * Prefix.seeThroughRecommendItemcd. Each text is wired to a SeeThroughMenuItemClick holding this
 * listener, the entry's contents and its index. Closing hides and clears the list, leaving one
 * divider.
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

internal class SeeThroughMenuListener(val activity: TopActivity) : View.OnClickListener {
    override fun onClick(it: View) {
        // Closing: the button and animation area are raised above the list before the list turns
        // transparent.
        if (activity.findViewById<LinearLayout>(R.id.topSeeThroughAnimationSelectMenuList).alpha >= 1f) {
            activity.findViewById<Button>(R.id.seeThroughSelectedMenu).bringToFront()
            activity.findViewById<RelativeLayout>(R.id.topSeeThroughAnimationArea).bringToFront()
            activity.findViewById<LinearLayout>(R.id.topSeeThroughAnimationSelectMenuList).alpha = 0f
            activity.findViewById<LinearLayout>(R.id.topSeeThroughAnimationSelectMenuList).removeAllViews()

            // This 2-pixel dark gray divider, added after removeAllViews, stays in the closed
            // list.
            val line = View(activity, null)
            val lineParams = LinearLayout.LayoutParams(activity.matchParent, 2)
            line.setBackgroundColor(Color.DKGRAY)
            activity.findViewById<LinearLayout>(R.id.topSeeThroughAnimationSelectMenuList).addView(line, lineParams)
        } else {
            // Opening does not clear existing children, so a divider left by an earlier close sits
            // above the first entry.
            activity.findViewById<LinearLayout>(R.id.topSeeThroughAnimationSelectMenuList).bringToFront()
            activity.findViewById<LinearLayout>(R.id.topSeeThroughAnimationSelectMenuList).alpha = 1f

            // Each code adds two children, a text and a divider; three codes give six new rows.
            for (i in 0 until Prefix.seeThroughRecommendItemcd.size) {
                val contentsInfoParams = activity.realmManager.getContentsInfo(Prefix.appCode, Prefix.seeThroughRecommendItemcd[i])

                val tv = makeText(activity, contentsInfoParams.name.replace("<br>", "\n"), 15f, Color.GRAY)

                tv.setOnClickListener(SeeThroughMenuItemClick(this,contentsInfoParams,i))

                // 10 dp converted to pixels and applied on all four sides.
                val padding = convertDpToPixel(activity, 10f)
                tv.setPadding(padding, padding, padding, padding)
                activity.findViewById<LinearLayout>(R.id.topSeeThroughAnimationSelectMenuList).addView(tv)

                val line = View(activity, null)
                val lineParams = LinearLayout.LayoutParams(activity.matchParent, 2)
                line.setBackgroundColor(Color.DKGRAY)
                activity.findViewById<LinearLayout>(R.id.topSeeThroughAnimationSelectMenuList).addView(line, lineParams)
            }
        }
    }
}
