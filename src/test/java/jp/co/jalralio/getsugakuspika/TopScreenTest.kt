/*
 * Robolectric tests of the top screen: the served menu rows, the connection-error dialog when the
 * stub is stopped, the review prompt before a standard menu, GIF menus, timed card and tarot
 * animations driven by advance, and the see-through and tarot pickers that choose the item sent to
 * ResultActivity. rowName reads the first TextView of the row whose id idManager generated for an
 * itemcd. pick opens a picker with its button and taps the index-th TextView among the list's
 * children.
 */
package jp.co.jalralio.getsugakuspika

import android.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.jalralio.getsugakuspika.activity.RegisterActivity
import jp.co.jalralio.getsugakuspika.activity.ResultActivity
import jp.co.jalralio.getsugakuspika.activity.TopActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class TopScreenTest : AppTestBase() {
    private fun rowName(top: TopActivity, itemcd: String) =
        (top.findViewById<LinearLayout>(top.idManager.getId(itemcd)).getChildAt(0) as TextView).text.toString()

    @Test
    fun showsServedItemsOrConnectionError() {
        val top = launchTop()
        assertEquals("今日の運勢", rowName(top, Prefix.dailyFortuneItemcd))
        assertEquals("スピカの基本鑑定\nあなたの本質", rowName(top, Prefix.basicFortuneItemcd1))
        // Once the served items are shown, the progress bar is expected to be hidden.
        assertEquals(View.INVISIBLE, top.findViewById<View>(R.id.progressBar).visibility)

        stub.stop()
        // A second top screen is built after the stub stops; its error dialog appears later, so
        // the test waits for any dialog before reading its title.
        Robolectric.buildActivity(TopActivity::class.java).setup()
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals(Prefix.connectionErrorMainMessage, latestDialogTitle())
    }

    @Test
    fun standardMenuAsksForReviewThenSendsPreResultOnce() {
        val top = launchTop()
        addProfile(top)
        val standard = top.findViewById<View>(top.idManager.getId(Prefix.basicFortuneItemcd1))
        standard.performClick()
        assertEquals(Prefix.isReviewdMainMessage, latestDialogTitle())
        // Choosing the negative button still sets spm.isReviewd, so the second tap skips the
        // prompt and sends the pre-result.
        clickDialog(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(top.spm.isReviewd)

        standard.performClick()
        assertStarted(top, ResultActivity::class.java)
        // The pause and the later waitFor give a second start time to happen before
        // nextStartedActivity is checked for null, showing that one tap starts the result screen
        // only once.
        Thread.sleep(300)
        waitFor { true }
        assertNull(shadowOf(top).nextStartedActivity)
        assertEquals(Prefix.basicFortuneItemcd1, top.realmManager.getSelectedData().itemcd)
    }

    @Test
    fun gifMenuSendsItsPreResult() {
        val top = launchTop()
        addProfile(top)
        // The third GIF menu: its first child is the label checked against gifMenuFirstText, and
        // its second child is the view that is tapped.
        val gifMenu = top.findViewById<LinearLayout>(R.id.gifMenuList).getChildAt(2) as LinearLayout
        assertEquals(Prefix.gifMenuFirstText[2], (gifMenu.getChildAt(0) as TextView).text)
        gifMenu.getChildAt(1).performClick()
        assertStarted(top, ResultActivity::class.java)
        assertEquals(Prefix.gifMenuItemcd[2], top.realmManager.getSelectedData().itemcd)
    }

    @Test
    fun cardsFadeInOneAfterAnother() {
        val top = launchTop()
        // Cards fade in one after another: after 700 ms card5 is fully shown while card10 is not,
        // and by 1500 ms card10 is too.
        advance(700)
        assertEquals(1f, top.findViewById<ImageView>(R.id.card5).alpha)
        assertTrue(top.findViewById<ImageView>(R.id.card10).alpha < 1f)
        advance(800)
        assertEquals(1f, top.findViewById<ImageView>(R.id.card10).alpha)
    }

    private fun pick(top: TopActivity, button: Int, list: Int, index: Int) {
        top.findViewById<Button>(button).performClick()
        val rows = top.findViewById<LinearLayout>(list)
        (0 until rows.childCount).map { rows.getChildAt(it) }.filterIsInstance<TextView>()[index].performClick()
    }

    @Test
    fun seeThroughChecksSelectionAndPartner() {
        val top = launchTop()
        addProfile(top, targetFullName = "")
        top.findViewById<View>(R.id.tarotTouchArea).performClick()
        // With nothing picked, the tarot area asks for a selection before any profile check; after
        // index 1 is picked, the empty partner name gives the shortage dialog.
        assertEquals("占う項目を選択してください。", latestDialogTitle())

        pick(top, R.id.seeThroughSelectedMenu, R.id.topSeeThroughAnimationSelectMenuList, 1)
        top.findViewById<View>(R.id.tarotTouchArea).performClick()
        assertEquals(Prefix.preResultProfileShortageMainMessage, latestDialogTitle())
        clickDialog()
        assertStarted(top, RegisterActivity::class.java)
    }

    @Test
    fun seeThroughPickSendsCheckedItemToResultScreen() {
        val top = launchTop()
        addProfile(top)
        pick(top, R.id.seeThroughSelectedMenu, R.id.topSeeThroughAnimationSelectMenuList, 0)
        assertEquals("透視：あの人の本音", top.findViewById<Button>(R.id.seeThroughSelectedMenu).text)
        top.findViewById<View>(R.id.tarotTouchArea).performClick()
        // The animation runs 1000 ms before the selection changes; after 2000 ms more, card5 is
        // fully shown, card is gone and the result screen has started with JQ009200, the item
        // picked at index 0.
        advance(1000)
        // A selection changed after the checks is not what is sent.
        pick(top, R.id.seeThroughSelectedMenu, R.id.topSeeThroughAnimationSelectMenuList, 2)
        advance(2000)
        assertEquals(1f, top.findViewById<ImageView>(R.id.card5).alpha)
        assertEquals(View.GONE, top.findViewById<ImageView>(R.id.card).visibility)
        assertStarted(top, ResultActivity::class.java)
        assertEquals("JQ009200", top.realmManager.getSelectedData().itemcd)
        val result = Robolectric.buildActivity(ResultActivity::class.java).setup().get()
        val text = result.findViewById<TextView>(R.id.resultText).text.toString()
        // The result names the profile and the partner, and the star number comes from the
        // birthday digits: 1+9+9+0+0+4+1+2 = 26, and 26 % 9 + 1 = 9.
        assertTrue(text, text.startsWith("星野花子さん（1990-04-12生まれ）と相手さんの「透視：あの人の本音」：9番目の星"))
        assertTrue(text, text.contains("「透視：あの人の本音」の星が告げる兆し"))
    }

    @Test
    fun tarotPickRevealsLightAndSendsItsItem() {
        val top = launchTop()
        addProfile(top)
        val light = top.findViewById<ImageView>(R.id.topTarotAnimationLight)
        pick(top, R.id.topTarotSelectedMenu, R.id.topTarotAnimationSelectMenuList, 2)
        top.findViewById<View>(R.id.topTarotParentView).performClick()
        advance(3100)
        // After 3100 ms the third tarot card is fully shown.
        assertEquals(1f, top.findViewById<ImageView>(R.id.topTarotImg3).alpha)
        // The light fades in for 3000 ms before it fades out.
        advance(2900)
        // At 6000 ms in all, the light is nearly opaque and the result screen has started with
        // JQ009700; 4200 ms later the light has faded to 0.
        assertTrue(light.alpha > 0.9f)
        assertStarted(top, ResultActivity::class.java)
        assertEquals("JQ009700", top.realmManager.getSelectedData().itemcd)
        advance(4200)
        assertEquals(0f, light.alpha)
        // By then a non-empty result for JQ009700 is expected to be stored.
        assertFalse(top.realmManager.getResult(Prefix.appCode, "JQ009700", false).isNullOrEmpty())
    }
}
