/*
 * Forwards a GIF menu tap to activity.sendPreResult. It passes the item code found at gifNumber in
 * Prefix.gifMenuItemcd, together with profileDatas.
 */
package jp.co.jalralio.getsugakuspika.activity

import io.realm.RealmResults
import jp.co.jalralio.getsugakuspika.Prefix

internal class TouchGifMenu(
        private val activity: TopActivity,
        private val gifNumber:Int,
        private val profileDatas: RealmResults<*>) : () -> Unit {

    override fun invoke() {
        val itemcd = Prefix.gifMenuItemcd[gifNumber]
        activity.sendPreResult(itemcd, profileDatas)
    }
}
