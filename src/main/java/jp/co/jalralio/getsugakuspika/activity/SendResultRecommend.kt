/*
 * Only a pass-through in the chain; SendResultStage reaches params through outer.outer and itemcd
 * through outer.outer.outer.
 */
package jp.co.jalralio.getsugakuspika.activity

/**
 * Takes the item codes whose pre-result goes with the result: the picked item alone, so that the
 * result screen shows its pre-result beside its result.
 */
class SendResultRecommend(val outer: SendResultProfile) : () -> Unit {
    val recommendItemcds = listOf(outer.outer.itemcd)

    override fun invoke() {
        SendResultStage(this)()
    }
}
