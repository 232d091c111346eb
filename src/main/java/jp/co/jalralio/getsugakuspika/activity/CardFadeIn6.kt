/*
 * Runs a fade chain over the views card6 to card10. Each myAnimator.alpha call gets 0f, 1f, 100
 * and 0, and its last argument is a lambda that makes the next card's call. After card10 the chain
 * ends with the no-op EmptyCallback2.
 */
package jp.co.jalralio.getsugakuspika.activity

import android.widget.ImageView

import jp.co.jalralio.getsugakuspika.R

internal class CardFadeIn6(private val outer: CardFadeIn5) : () -> Unit {
    override fun invoke() {
        // Six outer hops reach the object holding myAnimator, and seven reach the one supplying
        // findViewById. Any change to CardFadeIn5's nesting depth breaks every lookup here.
        outer.outer.outer.outer.outer.outer.myAnimator.alpha(outer.outer.outer.outer.outer.outer.outer.findViewById<ImageView>(R.id.card6), 0f, 1f, 100, 0, {
            outer.outer.outer.outer.outer.outer.myAnimator.alpha(outer.outer.outer.outer.outer.outer.outer.findViewById<ImageView>(R.id.card7), 0f, 1f, 100, 0, {
                outer.outer.outer.outer.outer.outer.myAnimator.alpha(outer.outer.outer.outer.outer.outer.outer.findViewById<ImageView>(R.id.card8), 0f, 1f, 100, 0, {
                    outer.outer.outer.outer.outer.outer.myAnimator.alpha(outer.outer.outer.outer.outer.outer.outer.findViewById<ImageView>(R.id.card9), 0f, 1f, 100, 0, {
                        outer.outer.outer.outer.outer.outer.myAnimator.alpha(outer.outer.outer.outer.outer.outer.outer.findViewById<ImageView>(R.id.card10), 0f, 1f, 100, 0, EmptyCallback2)
                    })
                })
            })
        })
    }
}
