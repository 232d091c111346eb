/*
 * Reads back the SelectedDataParams saved last and renders the texts stored for it. The screen
 * needs that record to exist, because getSelectedData uses last().
 */
package jp.co.jalralio.getsugakuspika.activity

import android.os.Bundle
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import jp.co.jalralio.getsugakuspika.R

/** Shows the selected item's name with the result and pre-result saved for it, and records it as seen. */
class ResultActivity : CustomActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_result)
        initialize(findViewById<ProgressBar>(R.id.progressBar))
        val selectedData = realmManager.getSelectedData()
        findViewById<TextView>(R.id.resultTitle).text =
            realmManager.getContentsInfo(selectedData.appCode, selectedData.itemcd).name.replace("<br>", "\n")
        // The result comes first, then the pre-result, with a blank line between them. A missing
        // text is dropped, so only the pre-result may show.
        findViewById<TextView>(R.id.resultText).text = listOfNotNull(
            realmManager.getResult(selectedData.appCode, selectedData.itemcd, false),
            realmManager.getResult(selectedData.appCode, selectedData.itemcd, true)
        ).joinToString("\n\n")
        // Nothing is recorded when no profile exists; otherwise the history ties the item to the
        // newest profile's id.
        realmManager.getLastProfile()?.let { realmManager.saveAppraisalHistory(selectedData.appCode, selectedData.itemcd, it.id) }
        findViewById<Button>(R.id.backButton).setOnClickListener { finish() }
    }
}
