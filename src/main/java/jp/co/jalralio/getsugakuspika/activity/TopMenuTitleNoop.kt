/*
 * A shared no-argument action whose invoke does nothing when called.
 */
package jp.co.jalralio.getsugakuspika.activity

object TopMenuTitleNoop: () -> Unit {
    override fun invoke() {
        // 何もしない
    }
}
