/*
 * Begins a chain of nested callables, in which each later step reaches myAnimator and the activity
 * by walking its outer references.
 */
package jp.co.jalralio.getsugakuspika.activity

import jp.co.jalralio.getsugakuspika.commons.MyAnimations

/**
 * Starts the top screen's card fade: card1 to card10 fade in one after another with myAnimator.
 */
internal class CardFadeIn(val outer: TopActivity, val myAnimator: MyAnimations) : () -> Unit {
    override fun invoke() {
        CardFadeIn1(this)()
    }
}
