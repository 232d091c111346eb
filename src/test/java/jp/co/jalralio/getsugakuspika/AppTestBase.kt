/*
 * Each test gets a fresh FortuneApiStub and points request at it through the api.host property.
 * The helpers drive Robolectric's paused main looper by hand, because responses arrive from a real
 * background thread and have to be polled for.
 */
package jp.co.jalralio.getsugakuspika

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import fortuneapi.FortuneApiStub
import jp.co.jalralio.getsugakuspika.activity.TopActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Runs the app against the fortune API stand-in on this machine. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    lateinit var stub: FortuneApiStub

    @Before
    fun startStub() {
        // Animation frames come only as the test advances the clock.
        ShadowChoreographer.setPaused(true)
        stub = FortuneApiStub().start()
        // CommonMethods.request reads this property, so every API call goes to the local port
        // instead of the URL's host.
        System.setProperty("api.host", "http://127.0.0.1:${stub.port}")
    }

    @After
    fun stopStub() = stub.stop()

    /** Advances the clock frame by frame: a drawn view holds other messages back until its frame. */
    fun advance(milliseconds: Long) = repeat((milliseconds / 10).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }

    fun waitFor(condition: () -> Boolean) {
        // Up to 500 rounds of 10 ms of clock plus 10 ms of real sleep, about 5 seconds of each,
        // before failing.
        repeat(500) {
            advance(10)
            if (condition()) return
            // Gives the request thread real time to finish and post its result.
            Thread.sleep(10)
        }
        fail("timed out")
    }

    fun launchTop(): TopActivity {
        val top = Robolectric.buildActivity(TopActivity::class.java).setup().get()
        // Three rows mean the daily item and both basic items were added, so contents_info
        // arrived.
        waitFor { top.findViewById<LinearLayout>(R.id.topMenuList).childCount == 3 }
        return top
    }

    /**
     * Six values in useProfiles order; passing an empty targetFullName sets up the person "2"
     * check.
     */
    fun addProfile(top: TopActivity, targetFullName: String = "相手") =
        top.realmManager.saveProfile(listOf("星野花子", "1990-04-12", "女性", targetFullName, "1988-09-30", "男性"))

    /** Waits for the activity that `activity` starts next. */
    fun nextStarted(activity: Activity): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so each call sees a later start.
        waitFor { intent = shadowOf(activity).nextStartedActivity; intent != null }
        return intent!!
    }

    fun assertStarted(activity: Activity, clazz: Class<*>) = assertEquals(clazz.name, nextStarted(activity).component!!.className)

    fun latestDialogTitle() = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).title.toString() }

    fun clickDialog(button: Int = AlertDialog.BUTTON_POSITIVE) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
        // Lets the work and callbacks posted by the click run.
        advance(100)
    }
}
