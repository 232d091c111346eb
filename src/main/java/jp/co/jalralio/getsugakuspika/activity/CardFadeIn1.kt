/*
 * Card1 goes from alpha 0 to 1 over 100 ms with no delay, and CardFadeIn2 is invoked only when
 * that animation ends.
 */
package jp.co.jalralio.getsugakuspika.activity

import android.widget.ImageView

import jp.co.jalralio.getsugakuspika.R

/**
 * Fades card1 in, then continues with CardFadeIn2.
 */
internal class CardFadeIn1(val outer: CardFadeIn) : () -> Unit {
    override fun invoke() {
        outer.myAnimator.alpha(outer.outer.findViewById<ImageView>(R.id.card1), 0f, 1f, 100, 0, CardFadeIn2(this))
    }
}
