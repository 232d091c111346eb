/*
 * Each call makes one ObjectAnimator on the view's alpha property, and chaining calls through
 * onEnd plays fades in sequence.
 */
package jp.co.jalralio.getsugakuspika.commons

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.widget.ImageView

class MyAnimations {
    /** Fades the view's alpha from `from` to `to`, then runs onEnd. */
    fun alpha(view: ImageView, from: Float, to: Float, duration: Long, delay: Long, onEnd: () -> Unit) {
        val animator = ObjectAnimator.ofFloat(view, "alpha", from, to)
        animator.duration = duration
        animator.startDelay = delay
        animator.addListener(object : AnimatorListenerAdapter() {
            // onEnd also runs when the animation is cancelled, because onAnimationEnd follows
            // cancellation.
            override fun onAnimationEnd(animation: Animator) = onEnd()
        })
        animator.start()
    }
}
