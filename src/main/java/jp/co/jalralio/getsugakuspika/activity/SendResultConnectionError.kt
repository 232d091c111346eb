/*
 * Reports a connection error through the object five outer links up from SendResultStage, hiding
 * its progressBar in the error callback.
 */
package jp.co.jalralio.getsugakuspika.activity

import android.view.View
import android.widget.ProgressBar
import jp.co.jalralio.getsugakuspika.R

class SendResultConnectionError(val outer: SendResultStage): () -> Unit {
    override fun invoke() {
        outer.outer.outer.outer.outer.connectionError(outer.outer.outer.outer.outer, {
            outer.outer.outer.outer.outer.findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
        })
    }
}
