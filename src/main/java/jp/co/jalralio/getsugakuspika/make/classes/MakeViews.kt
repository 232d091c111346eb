/*
 * Builds views in code: dp values become pixels through the display density, and makeMenuTitle
 * assembles a vertical row from makeText views.
 */
package jp.co.jalralio.getsugakuspika.make.classes

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.jalralio.getsugakuspika.commons.IdManager
import jp.co.jalralio.getsugakuspika.commons.SharedPreferenceManager
import jp.co.jalralio.getsugakuspika.model.realm.ContentsInfoParams

/**
 * Truncates toward zero: 10 dp at density 1.5 gives 15 px, and 3 dp at density 1.5 is 4.5, which
 * becomes 4.
 */
fun convertDpToPixel(context: Context, dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

fun makeText(context: Context, text: String, sizeSp: Float, color: Int): TextView {
    val textView = TextView(context)
    textView.text = text
    // This setter takes the size in sp.
    textView.textSize = sizeSp
    textView.setTextColor(color)
    return textView
}

/**
 * Makes the row of a menu item, `width` pixels wide, with the id that idManager keeps for its
 * itemcd: its name, its category when withCategory, and a mark when made (its result was seen).
 * isLarge makes the name bigger; marginTop and marginBottom are in dp.
 */
fun makeMenuTitle(
    spm: SharedPreferenceManager, activity: Activity, idManager: IdManager, contentsInfoParams: ContentsInfoParams,
    width: Int, withCategory: Boolean, made: Boolean, isLarge: Boolean, marginTop: Int, marginBottom: Int,
    onClick: () -> Unit
): View {
    val row = LinearLayout(activity)
    row.orientation = LinearLayout.VERTICAL
    // Two rows made for the same itemcd get the same id, since idManager returns its cached id.
    row.id = idManager.getId(contentsInfoParams.itemcd)
    val params = LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT)
    // Only the vertical margins are set, converted from dp, and the horizontal ones stay 0.
    params.setMargins(0, convertDpToPixel(activity, marginTop.toFloat()), 0, convertDpToPixel(activity, marginBottom.toFloat()))
    row.layoutParams = params
    val padding = convertDpToPixel(activity, 10f)
    row.setPadding(padding, padding, padding, padding)
    if (withCategory) row.addView(makeText(activity, contentsInfoParams.category, 12f, Color.GRAY))
    // Each "<br>" in the name becomes a line break.
    row.addView(makeText(activity, contentsInfoParams.name.replace("<br>", "\n"), if (isLarge) 20f else 16f, Color.BLACK))
    if (made) row.addView(makeText(activity, "鑑定済み", 12f, Color.rgb(200, 0, 80)))
    // onClick is wrapped so it runs with no arguments.
    row.setOnClickListener { onClick() }
    return row
}
