/*
 * Three outer hops reach CardFadeIn and four reach TopActivity, so card3's 100 ms fade begins
 * after card2's ends, about 200 ms into the chain.
 */
package jp.co.jalralio.getsugakuspika.activity

import android.widget.ImageView

import jp.co.jalralio.getsugakuspika.R

/**
 * Fades card3 in, then continues with CardFadeIn4.
 */
internal class CardFadeIn3(val outer: CardFadeIn2) : () -> Unit {
    override fun invoke() {
        outer.outer.outer.myAnimator.alpha(outer.outer.outer.outer.findViewById<ImageView>(R.id.card3), 0f, 1f, 100, 0, CardFadeIn4(this))
    }
}
