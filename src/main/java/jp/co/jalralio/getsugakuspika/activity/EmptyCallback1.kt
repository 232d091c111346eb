/*
 * A no-op function object for wherever a () -> Unit callback is required.
 */
package jp.co.jalralio.getsugakuspika.activity

internal object EmptyCallback1 : () -> Unit{
    override fun invoke() {}
}
