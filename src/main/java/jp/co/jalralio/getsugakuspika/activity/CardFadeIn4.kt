/*
 * Each link adds one outer hop: four reach CardFadeIn and five reach TopActivity, and card4 fades
 * in over 100 ms once card3 is opaque.
 */
package jp.co.jalralio.getsugakuspika.activity

import android.widget.ImageView

import jp.co.jalralio.getsugakuspika.R

/**
 * Fades card4 in, then continues with CardFadeIn5.
 */
internal class CardFadeIn4(val outer: CardFadeIn3) : () -> Unit {
    override fun invoke() {
        outer.outer.outer.outer.myAnimator.alpha(outer.outer.outer.outer.outer.findViewById<ImageView>(R.id.card4), 0f, 1f, 100, 0, CardFadeIn5(this))
    }
}
