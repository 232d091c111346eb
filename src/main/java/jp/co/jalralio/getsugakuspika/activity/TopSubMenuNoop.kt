/*
 * The same empty action as TopMenuTitleNoop, kept as its own shared object.
 */
package jp.co.jalralio.getsugakuspika.activity

object TopSubMenuNoop: () -> Unit {
    override fun invoke() {
        // 何もしない
    }
}
