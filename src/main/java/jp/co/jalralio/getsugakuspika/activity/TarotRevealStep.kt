/*
 * Plays the light effect of the tarot reading and then sends the chosen item's result to the
 * activity. When invoked, it fades in the light view while scaling it up. After 3000 ms it starts
 * a 4000 ms fade-out of that light and, at the same moment, calls sendResult with the item code
 * picked by the selected menu's tag and the profile data.
 */
package jp.co.jalralio.getsugakuspika.activity

import android.animation.ObjectAnimator
import android.widget.Button
import android.widget.ImageView
import io.realm.RealmResults
import jp.co.jalralio.getsugakuspika.Prefix
import jp.co.jalralio.getsugakuspika.R
import jp.co.jalralio.getsugakuspika.commons.CommonMethods

/**
 * profileDatas is only handed on to sendResult, unchanged.
 */
class TarotRevealStep(
    private val activity: TopActivity,
    private val profileDatas: RealmResults<*>
) : () -> Unit {

    override fun invoke() {
        val objectAnimatorLightAlpha = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.topTarotAnimationLight), "alpha", 0F, 1F)
        objectAnimatorLightAlpha.duration = 3000
        objectAnimatorLightAlpha.start()

        // Only an end value is given, so scaleX and scaleY animate from the view's current scale
        // up to 2000F, over the same 3000 ms as the fade-in.
        val objectAnimatorLightScaleX = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.topTarotAnimationLight), "scaleX", 2000F)
        objectAnimatorLightScaleX.duration = 3000
        objectAnimatorLightScaleX.start()

        val objectAnimatorLightScaleY = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.topTarotAnimationLight), "scaleY", 2000F)
        objectAnimatorLightScaleY.duration = 3000
        objectAnimatorLightScaleY.start()

        // Starts at 3000 ms, when the 3000 ms fade-in ends.
        CommonMethods.delayProcess(3000) {
            // 光を徐々に消す
            val objectAnimatorLightAlphaOff = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.topTarotAnimationLight), "alpha", 1F, 0F)
            // This fade-out lasts 4000 ms, so the light is gone 7000 ms after invoke.
            objectAnimatorLightAlphaOff.duration = 4000
            objectAnimatorLightAlphaOff.start()
        }
        // Same 3000 ms delay as the fade-out, so both start together once the light has grown. The
        // tag must parse to an index into tarotRecommendItemcds.
        CommonMethods.delayProcess(3000) {
            // 結果を送信
            activity.sendResult(
                Prefix.tarotRecommendItemcds[activity.findViewById<Button>(R.id.topTarotSelectedMenu).tag.toString().toInt()],
                profileDatas,
                "TopActivity"
            )
        }
    }
}
