/*
 * Five outer hops reach CardFadeIn and six reach TopActivity; card5 starts fading when card4's
 * animation ends, roughly 400 ms into the chain.
 */
package jp.co.jalralio.getsugakuspika.activity

import android.widget.ImageView

import jp.co.jalralio.getsugakuspika.R

/**
 * Fades card5 in, then continues with CardFadeIn6.
 */
internal class CardFadeIn5(val outer: CardFadeIn4) : () -> Unit {
    override fun invoke() {
        outer.outer.outer.outer.outer.myAnimator.alpha(outer.outer.outer.outer.outer.outer.findViewById<ImageView>(R.id.card5), 0f, 1f, 100, 0, CardFadeIn6(this))
    }
}
