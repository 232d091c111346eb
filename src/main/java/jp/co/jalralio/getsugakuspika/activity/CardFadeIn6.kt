package jp.co.jalralio.getsugakuspika.activity

import android.view.View
import android.widget.ImageView

import jp.co.jalralio.getsugakuspika.R

/**
 * Continues the card fade sequence after CardFadeIn5.
 */
internal class CardFadeIn6(private val outer: CardFadeIn5) : () -> Unit {
    override fun invoke() {
        // Each card fades from 0 to 1 inside the previous card's completion callback. That order
        // makes card6 to card10 appear strictly one after another.
        outer.outer.outer.outer.outer.outer.myAnimator.alpha(outer.outer.outer.outer.outer.outer.outer.findViewById<View>(R.id.card6) as ImageView, 0f, 1f, 100, 0, { ->
            outer.outer.outer.outer.outer.outer.myAnimator.alpha(outer.outer.outer.outer.outer.outer.outer.findViewById<View>(R.id.card7) as ImageView, 0f, 1f, 100, 0, { ->
                outer.outer.outer.outer.outer.outer.myAnimator.alpha(outer.outer.outer.outer.outer.outer.outer.findViewById<View>(R.id.card8) as ImageView, 0f, 1f, 100, 0, { ->
                    outer.outer.outer.outer.outer.outer.myAnimator.alpha(outer.outer.outer.outer.outer.outer.outer.findViewById<View>(R.id.card9) as ImageView, 0f, 1f, 100, 0, { ->
                        outer.outer.outer.outer.outer.outer.myAnimator.alpha(outer.outer.outer.outer.outer.outer.outer.findViewById<View>(R.id.card10) as ImageView, 0f, 1f, 100, 0, EmptyCallback2)
                    })
                })
            })
        })
    }
}
