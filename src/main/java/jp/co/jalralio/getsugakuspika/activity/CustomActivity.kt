/*
 * Subclasses call initialize with their progress bar in onCreate, after setContentView and before
 * using spm, realmManager, idManager or the bar, since those lateinit fields throw until set.
 * sendPreResult first checks the stored profiles, then shows the bar during the fortune API call
 * and hides it on either outcome. presentNextActivity and connectionError take the activity as an
 * argument.
 */
package jp.co.jalralio.getsugakuspika.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import io.realm.Realm
import io.realm.RealmResults
import jp.co.jalralio.getsugakuspika.Prefix
import jp.co.jalralio.getsugakuspika.commons.CommonMethods
import jp.co.jalralio.getsugakuspika.commons.IdManager
import jp.co.jalralio.getsugakuspika.commons.SharedPreferenceManager
import jp.co.jalralio.getsugakuspika.commons.showAlertDialog
import jp.co.jalralio.getsugakuspika.model.realm.ContentsInfoParams
import jp.co.jalralio.getsugakuspika.model.realm.RealmManager
import java.util.Date

/** The base of every screen: storage, settings, view ids and the moves between screens. */
open class CustomActivity : Activity() {
    lateinit var spm: SharedPreferenceManager
    lateinit var realmManager: RealmManager
    lateinit var idManager: IdManager
    private lateinit var progressBar: ProgressBar

    fun initialize(progressBar: ProgressBar) {
        spm = SharedPreferenceManager(this)
        // Realm.init has to come before RealmManager, whose constructor opens the default Realm.
        Realm.init(this)
        realmManager = RealmManager()
        idManager = IdManager()
        this.progressBar = progressBar
        progressBar.visibility = View.INVISIBLE
        // Writes the screen size into Prefix.displaySize, which TopActivity later passes on as the
        // menu row width.
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getSize(Prefix.displaySize)
    }

    /** Starts intent; "right" slides the screens to the right. With finish, activity closes. */
    fun presentNextActivity(activity: Activity, intent: Intent, finish: Boolean, transition: String) {
        activity.startActivity(intent)
        // Any other transition string keeps the default animation, and the override comes after
        // startActivity so it applies to this start.
        if (transition == "right") activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
        if (finish) activity.finish()
    }

    fun connectionError(activity: Activity, onOk: () -> Unit) {
        showAlertDialog(activity, Prefix.connectionErrorMainMessage, Prefix.connectionErrorSubMessage, "OK", onOk)
    }

    /**
     * Returns true when the check is skipped or when openedAt is now or earlier, so an item that
     * opens tomorrow gives false.
     */
    fun checkMenuReleased(contentsInfoParams: ContentsInfoParams): Boolean =
        Prefix.skipReleasedCheck || !contentsInfoParams.openedAt.after(Date())

    /** Shows the pre-result of itemcd on ResultActivity once the profiles that it needs are there. */
    fun sendPreResult(itemcd: String, profileDatas: RealmResults<*>) {
        val toRegister = { presentNextActivity(this, Intent(this, RegisterActivity::class.java), false, "right") }
        // With no profiles, the alert's OK opens RegisterActivity and nothing is fetched.
        if (profileDatas.size <= 0) {
            showAlertDialog(this, Prefix.preResultProfileNothingMainMessage, Prefix.preResultProfileNothingSubMessage, "OK", toRegister)
        } else if (realmManager.getContentsInfo(Prefix.appCode, itemcd).person == "2" && realmManager.getLastProfile()!!.targetFullName == "") {
            showAlertDialog(this, Prefix.preResultProfileShortageMainMessage, Prefix.preResultProfileShortageSubMessage, "OK", toRegister)
        } else {
            progressBar.visibility = View.VISIBLE
            CommonMethods.savePreResult(realmManager, spm, Prefix.appCode, itemcd, {
                // Records this screen's class name as the origin, with -1 as the number, so
                // ResultActivity can read the item back through getSelectedData.
                realmManager.saveSelectedData(Prefix.appCode, itemcd, javaClass.simpleName, -1)
                progressBar.visibility = View.INVISIBLE
                presentNextActivity(this, Intent(this, ResultActivity::class.java), false, "right")
            }, {
                // On failure only the dialog's OK hides the bar, so the bar stays visible while
                // the alert is up.
                connectionError(this) { progressBar.visibility = View.INVISIBLE }
            })
        }
    }
}
