/*
 * A no-op callback, passed where a dialog's OK button needs an action.
 */
package jp.co.jalralio.getsugakuspika.activity

object EmptyOkAction : () -> Unit {

    override fun invoke() {
    }
}
