/*
 * Two outer hops reach CardFadeIn for myAnimator and three reach TopActivity for card2, whose 100
 * ms fade starts once card1's fade ends.
 */
package jp.co.jalralio.getsugakuspika.activity

import android.widget.ImageView

import jp.co.jalralio.getsugakuspika.R

/**
 * Fades card2 in, then continues with CardFadeIn3.
 */
internal class CardFadeIn2(val outer: CardFadeIn1) : () -> Unit {
    override fun invoke() {
        outer.outer.myAnimator.alpha(outer.outer.outer.findViewById<ImageView>(R.id.card2), 0f, 1f, 100, 0, CardFadeIn3(this))
    }
}
