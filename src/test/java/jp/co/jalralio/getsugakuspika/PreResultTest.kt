/*
 * Tests the path from tapping a menu to its pre-result. A missing profile, or a two-person menu
 * without a partner, leads through a dialog to RegisterActivity; a saved profile reaches
 * ResultActivity and records an appraisal history entry. Calling stub.stop() mid-test makes the
 * next request fail, which the error tests use to reach the connection-error dialog and then check
 * the progress bar.
 */
package jp.co.jalralio.getsugakuspika

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.jalralio.getsugakuspika.activity.RegisterActivity
import jp.co.jalralio.getsugakuspika.activity.ResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class PreResultTest : AppTestBase() {
    @Test
    fun noProfileLeadsToRegisterThenTheSameMenuToItsPreResult() {
        val top = launchTop()
        // The daily row is looked up once and tapped again after registering, so both taps go to
        // the same menu.
        val daily = top.findViewById<View>(top.idManager.getId(Prefix.dailyFortuneItemcd))
        daily.performClick()
        assertEquals(Prefix.preResultProfileNothingMainMessage, latestDialogTitle())
        clickDialog()
        assertStarted(top, RegisterActivity::class.java)

        // One EditText is expected for each entry of Prefix.useProfiles; only the first is filled,
        // and its text is read back as fullName.
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val inputs = register.findViewById<LinearLayout>(R.id.profileInputs)
        assertEquals(Prefix.useProfiles.size, inputs.childCount)
        (inputs.getChildAt(0) as EditText).setText("星野花子")
        register.findViewById<Button>(R.id.saveButton).performClick()
        assertTrue(register.isFinishing)
        // The saved profile is read back through the top screen's realmManager after the register
        // screen finishes.
        assertEquals("星野花子", top.realmManager.getLastProfile()!!.fullName)

        daily.performClick()
        assertStarted(top, ResultActivity::class.java)
        val result = Robolectric.buildActivity(ResultActivity::class.java).setup().get()
        assertEquals("今日の運勢", result.findViewById<TextView>(R.id.resultTitle).text)
        // The pre-result text begins with the menu name followed by "完全無料", the category of the
        // served item.
        assertTrue(result.findViewById<TextView>(R.id.resultText).text.startsWith("「今日の運勢」の星が告げる兆し：完全無料"))
        assertTrue(top.realmManager.getAppraisalHistoryFound(Prefix.appCode, Prefix.dailyFortuneItemcd, 1))
    }

    @Test
    fun twoPersonMenuWithoutPartnerShowsShortage() {
        val top = launchTop()
        // An empty partner name makes the two-person menu basicFortuneItemcd2 report a shortage
        // instead of sending its pre-result.
        addProfile(top, targetFullName = "")
        top.findViewById<View>(top.idManager.getId(Prefix.basicFortuneItemcd2)).performClick()
        assertEquals(Prefix.preResultProfileShortageMainMessage, latestDialogTitle())
        clickDialog()
        assertStarted(top, RegisterActivity::class.java)
    }

    @Test
    fun failedPreResultShowsConnectionErrorThenHidesProgress() {
        val top = launchTop()
        addProfile(top)
        stub.stop()
        top.findViewById<View>(top.idManager.getId(Prefix.dailyFortuneItemcd)).performClick()
        val progressBar = top.findViewById<View>(R.id.progressBar)
        assertEquals(View.VISIBLE, progressBar.visibility)
        // The failure arrives later, so the test waits until the dialog title appears instead of
        // checking it at once.
        waitFor { latestDialogTitle() == Prefix.connectionErrorMainMessage }
        // The progress bar stays visible while the error dialog is up and is hidden only after the
        // dialog is dismissed, so these three checks depend on their order.
        assertEquals(View.VISIBLE, progressBar.visibility)
        clickDialog()
        assertEquals(View.INVISIBLE, progressBar.visibility)
    }

    @Test
    fun sendResultWithoutProfileLeadsToRegisterAndItsFailureToConnectionError() {
        val top = launchTop()
        // Without a saved profile, sendResult starts RegisterActivity and stores the item code and
        // caller name as the selected data.
        top.sendResult("JQ009400", top.realmManager.getProfile(), "TopActivity")
        assertStarted(top, RegisterActivity::class.java)
        assertEquals("JQ009400", top.realmManager.getSelectedData().itemcd)
        assertEquals("TopActivity", top.realmManager.getSelectedData().beforeViewName)

        stub.stop()
        top.sendResult("JQ009400", top.realmManager.getProfile(), "TopActivity")
        val progressBar = top.findViewById<View>(R.id.progressBar)
        assertEquals(View.VISIBLE, progressBar.visibility)
        waitFor { latestDialogTitle() == Prefix.connectionErrorMainMessage }
        clickDialog()
        assertEquals(View.INVISIBLE, progressBar.visibility)
    }
}
