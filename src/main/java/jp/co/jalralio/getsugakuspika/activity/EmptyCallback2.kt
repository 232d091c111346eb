/*
 * A no-op function object used as the final callback of a chain.
 */
package jp.co.jalralio.getsugakuspika.activity

internal object EmptyCallback2 : () -> Unit{
    override fun invoke() {}
}
