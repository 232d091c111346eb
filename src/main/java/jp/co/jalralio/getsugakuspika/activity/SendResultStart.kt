/*
 * Holds the arguments that every later step reaches through its outer chain, and shows the
 * progress bar first so it is visible while params are built and sent.
 */
package jp.co.jalralio.getsugakuspika.activity

import android.view.View
import android.widget.ProgressBar
import io.realm.RealmResults
import jp.co.jalralio.getsugakuspika.R

/**
 * The outermost step of sendResult: holds its arguments, shows the progress bar and goes on with
 * SendResultProfile.
 */
class SendResultStart(
    val outer: TopActivity,
    val itemcd: String,
    val profileDatas: RealmResults<*>,
    val beforeViewName: String
) : () -> Unit {
    override fun invoke() {
        outer.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        SendResultProfile(this)()
    }
}
