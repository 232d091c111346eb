/*
 * Posts params as the JSON body to the result API with that API's own credentials, and the success
 * callback runs on the main thread.
 */
package jp.co.jalralio.getsugakuspika.activity

import jp.co.jalralio.getsugakuspika.Prefix
import jp.co.jalralio.getsugakuspika.commons.CommonMethods

/** Asks the result API for the result, stores it and goes on with SendResultSavePreResult. */
class SendResultStage(val outer: SendResultRecommend) : () -> Unit {
    override fun invoke() {
        val start = outer.outer.outer
        CommonMethods.request(Prefix.resultUrl(Prefix.appCode, start.itemcd), Prefix.resultApiAuthId(), Prefix.resultApiAuthPassword(), outer.outer.params.toString(), {
            // Saved with isPreResult false, which ResultActivity reads as the result text.
            start.outer.realmManager.saveResult(Prefix.appCode, start.itemcd, false, it.getString("result"))
            SendResultSavePreResult(this)()
        }, SendResultConnectionError(this))
    }
}
