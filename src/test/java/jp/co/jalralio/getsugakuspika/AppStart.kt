/*
 * Launches the top screen under Robolectric, waits until menus or an alert appear, and prints
 * whichever it got, without asserting anything.
 */
package jp.co.jalralio.getsugakuspika

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.jalralio.getsugakuspika.activity.TopActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The README's start, not one of the tests: launches TopActivity under Robolectric against the
 * fortune API stand-in (stopped first with -Dstub=stopped) and prints what the top screen shows.
 */
class AppStart : AppTestBase() {
    /**
     * Collects texts depth first, so the printed order follows the view tree.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        // With -Dstub=stopped, the server started by AppTestBase is stopped, so the request fails
        // and the alert path is printed.
        if (System.getProperty("stub") == "stopped") stub.stop()
        val top = Robolectric.buildActivity(TopActivity::class.java).setup().get()
        // Either outcome ends the wait; after 500 rounds, waitFor fails.
        waitFor { top.findViewById<LinearLayout>(R.id.topMenuList).childCount > 0 || ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val shown = if (dialog != null) listOf("[dialog] " + shadowOf(dialog).title, shadowOf(dialog).message.toString())
            else texts(top.findViewById(android.R.id.content))
        println("==== " + Prefix.appName + " ====\n" + shown.joinToString("\n"))
    }
}
