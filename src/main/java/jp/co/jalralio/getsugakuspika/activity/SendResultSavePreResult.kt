/*
 * Saves the pre-result for the first recommended item code, then moves on. On success it records
 * the selected item with -1 as the last argument, hides the progress bar and opens the next
 * screen. On failure it shows the connection error and hides the bar. The activity is five outer
 * links up, and itemcd, beforeViewName and profileDatas are four up.
 */
package jp.co.jalralio.getsugakuspika.activity

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import jp.co.jalralio.getsugakuspika.Prefix
import jp.co.jalralio.getsugakuspika.Prefix.Companion.then
import jp.co.jalralio.getsugakuspika.R
import jp.co.jalralio.getsugakuspika.commons.CommonMethods

class SendResultSavePreResult(val outer: SendResultStage): () -> Unit {
    override fun invoke() {
        // Saves the pre-result of the recommended item code (index 0, the picked item).
        CommonMethods.savePreResult(outer.outer.outer.outer.outer.realmManager, outer.outer.outer.outer.outer.spm, Prefix.appCode, outer.outer.recommendItemcds[0], {
            outer.outer.outer.outer.outer.realmManager.saveSelectedData(Prefix.appCode, outer.outer.outer.outer.itemcd, outer.outer.outer.outer.beforeViewName, -1)
            outer.outer.outer.outer.outer.findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE

            // Zero profiles choose RegisterActivity. Otherwise the elvis falls back to
            // ResultActivity.
            val nextActivity = (outer.outer.outer.outer.profileDatas.size <= 0).then(RegisterActivity::class.java) ?: ResultActivity::class.java
            outer.outer.outer.outer.outer.presentNextActivity(outer.outer.outer.outer.outer, Intent(outer.outer.outer.outer.outer, nextActivity), false, "right")

        }, {
            outer.outer.outer.outer.outer.connectionError(outer.outer.outer.outer.outer, {
                outer.outer.outer.outer.outer.findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
            })
        })

    }
}
