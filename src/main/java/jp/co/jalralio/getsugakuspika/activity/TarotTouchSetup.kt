/*
 * Sets up the tap handler on the tarot touch area that starts a reading for the selected
 * see-through item. A tap does nothing when the shared flag is already set. It shows a dialog when
 * no item is selected. For a two-person item with an empty target name in the last profile, it
 * offers a move to registration instead. Otherwise it hides the stacked card, fades five cards in
 * one by one, and plays a growing light effect. It then sends the item code to the activity. The
 * BooleanRef is shared with the caller, so the flag outlives each tap.
 */
package jp.co.jalralio.getsugakuspika.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import io.realm.RealmResults
import jp.co.jalralio.getsugakuspika.Prefix
import jp.co.jalralio.getsugakuspika.R
import jp.co.jalralio.getsugakuspika.commons.CommonMethods
import jp.co.jalralio.getsugakuspika.commons.MyAnimations
import jp.co.jalralio.getsugakuspika.commons.showAlertDialog
import kotlin.jvm.internal.Ref

/** タロットタッチエリアのクリックリスナー設定 */
class TarotTouchSetup(
    private val activity: TopActivity,
    private val myAnimator: MyAnimations,
    private val profileDatas: RealmResults<*>,
    private val isSeeThroughTouched: Ref.BooleanRef
) : () -> Unit {

    override fun invoke() {
        // A view keeps one click listener, so calling invoke again replaces the earlier listener
        // rather than adding a second one.
        activity.findViewById<LinearLayout>(R.id.tarotTouchArea).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                // Once the reading has started, further taps are ignored.
                if (isSeeThroughTouched.element) return
                // 占う項目を選択していなければダイアログ表示
                if (activity.findViewById<Button>(R.id.seeThroughSelectedMenu).text == "占う項目を選択してください▼") {
                    // EmptyOkAction does nothing, so pressing OK starts no follow-up, and the flag
                    // is still false for the next tap.
                    showAlertDialog(activity, "占う項目を選択してください。", "", "OK", EmptyOkAction)

                } else {
                    // 占う項目の具象コード取得
                    val itemCode = Prefix.seeThroughRecommendItemcd[activity.findViewById<Button>(R.id.seeThroughSelectedMenu).tag.toString().toInt()]
                    // プロフィールデータの取得
                    val targetContentsInfoParams = activity.realmManager.getContentsInfo(Prefix.appCode, itemCode)
                    // The text check above and the tag index here both read
                    // seeThroughSelectedMenu. Its tag must parse to an index into
                    // seeThroughRecommendItemcd.
                    val profileParams = activity.realmManager.getLastProfile()
                    // 二人用項目の場合プロフィールデータが登録されているかチェック
                    if (targetContentsInfoParams.person == "2" && profileParams!!.targetFullName == "") {
                        showAlertDialog(
                            activity,
                            Prefix.preResultProfileShortageMainMessage,
                            Prefix.preResultProfileShortageSubMessage,
                            "OK"
                        ) {
                            // Pressing OK on this dialog opens RegisterActivity.
                            activity.presentNextActivity(activity, Intent(activity, RegisterActivity::class.java), false, "right")
                        }
                        // Returning here skips the card and light animations and sendResult for
                        // this tap.
                        return
                    }

                    // カードを隠して一枚ずつ表示
                    activity.findViewById<ImageView>(R.id.card).visibility = View.GONE
                    // Each fade starts inside the previous one's callback, so card1 to card5
                    // appear in order; the last callback is empty.
                    myAnimator.alpha(activity.findViewById<ImageView>(R.id.card1), 0F, 1F, 100, 0) {
                        myAnimator.alpha(activity.findViewById<ImageView>(R.id.card2), 0F, 1F, 100, 0) {
                            myAnimator.alpha(activity.findViewById<ImageView>(R.id.card3), 0F, 1F, 100, 0) {
                                myAnimator.alpha(activity.findViewById<ImageView>(R.id.card4), 0F, 1F, 100, 0) {
                                    myAnimator.alpha(activity.findViewById<ImageView>(R.id.card5), 0F, 1F, 100, 0) {
                                    }
                                }
                            }
                        }
                    }
                    // The delays nest, so the inner 3000 and 1700 ms count from this point, 1000
                    // ms after the tap. This timer runs alongside the card chain and does not wait
                    // for it.
                    CommonMethods.delayProcess(1000) {
                        // 光演出
                        val objectAnimatorLightAlpha = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.topSeeThroughAnimationLight), "alpha", 0F, 1F)
                        objectAnimatorLightAlpha.duration = 2000
                        objectAnimatorLightAlpha.start()

                        // Only an end value is given, so the scale grows from the view's current
                        // value to 1000F over the same 2000 ms as the fade-in.
                        val objectAnimatorLightScaleX = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.topSeeThroughAnimationLight), "scaleX", 1000F)
                        objectAnimatorLightScaleX.duration = 2000
                        objectAnimatorLightScaleX.start()

                        val objectAnimatorLightScaleY = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.topSeeThroughAnimationLight), "scaleY", 1000F)
                        objectAnimatorLightScaleY.duration = 2000
                        objectAnimatorLightScaleY.start()

                        CommonMethods.delayProcess(3000) {
                            // 光を徐々に消す
                            val objectAnimatorLightAlphaOff = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.topSeeThroughAnimationLight), "alpha", 1F, 0F)
                            // This 4000 ms fade-out runs from 4000 ms to 8000 ms after the tap,
                            // well after the result is sent.
                            objectAnimatorLightAlphaOff.duration = 4000
                            objectAnimatorLightAlphaOff.start()
                        }
                        // Runs 2700 ms after the tap, before the light fade-out at 4000 ms. The
                        // checked itemCode is sent, whatever the selection is by then.
                        CommonMethods.delayProcess(1700) {
                            // 結果を送信
                            activity.sendResult(
                                itemCode,
                                profileDatas,
                                "TopActivity"
                            )
                        }
                    }
                    // Set only once the reading starts; the dialog paths leave a later tap free.
                    isSeeThroughTouched.element = true
                }
            }
        })
    }
}
