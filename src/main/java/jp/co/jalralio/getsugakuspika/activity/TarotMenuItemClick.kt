/*
 * Handles a tap on one tarot recommendation entry built by TarotMenuListener, which supplies the
 * entry's contents and its index i in Prefix.tarotRecommendItemcds. The tap acts only while the
 * list is fully opaque. It then labels the selected-menu button and closes the list.
 */
package jp.co.jalralio.getsugakuspika.activity

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout

import jp.co.jalralio.getsugakuspika.R
import jp.co.jalralio.getsugakuspika.model.realm.ContentsInfoParams

internal class TarotMenuItemClick(
        private val outer: TarotMenuListener,
        private val contentsInfoParams: ContentsInfoParams,
        private val i:Int
) : View.OnClickListener {
    override fun onClick(it: View) {
        if (outer.activity.findViewById<LinearLayout>(R.id.topTarotAnimationSelectMenuList).alpha >= 1f) {
            // The button's text is the entry name with each <br> turned into a line break.
            outer.activity.findViewById<Button>(R.id.topTarotSelectedMenu).text = contentsInfoParams.name.replace("<br>", "\n")
            // The tag holds the list index, so entry 0 stores 0 rather than its item code.
            outer.activity.findViewById<Button>(R.id.topTarotSelectedMenu).tag = i
            outer.activity.findViewById<Button>(R.id.topTarotSelectedMenu).bringToFront()
            outer.activity.findViewById<RelativeLayout>(R.id.topTarotAnimationArea).bringToFront()
            outer.activity.findViewById<LinearLayout>(R.id.topTarotAnimationSelectMenuList).alpha = 0f
            // No divider is re-added here, unlike TarotMenuListener's close branch.
            outer.activity.findViewById<LinearLayout>(R.id.topTarotAnimationSelectMenuList).removeAllViews()
        }
    }
}
