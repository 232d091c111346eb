/*
 * Sets up the three-card area on the top screen, with the card images hidden at first. A tap
 * checks that a menu is picked and that the needed profile exists. It then fades the cards in one
 * by one and starts the calc animation with profileDatas. A failed check shows a dialog and leaves
 * the tap live.
 */
package jp.co.jalralio.getsugakuspika.activity

import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import io.realm.RealmResults
import jp.co.jalralio.getsugakuspika.Prefix
import jp.co.jalralio.getsugakuspika.R
import jp.co.jalralio.getsugakuspika.commons.MyAnimations
import jp.co.jalralio.getsugakuspika.commons.showAlertDialog

class TopTarotSetup(val activity: TopActivity, val profileDatas: RealmResults<*>): () -> Unit {
    override fun invoke() {
        val myAnimator = MyAnimations()

        activity.findViewById<ImageView>(R.id.topTarotImg1).alpha = 0.0f
        activity.findViewById<ImageView>(R.id.topTarotImg2).alpha = 0.0f
        activity.findViewById<ImageView>(R.id.topTarotImg3).alpha = 0.0f

        /*
         * 3枚の画像を表示するアニメーション
         */
        var isNeverTouch = true
        activity.findViewById<RelativeLayout>(R.id.topTarotParentView).setOnClickListener {
            if (isNeverTouch) {
                // While the button still shows its placeholder prompt, no item has been chosen.
                if (activity.findViewById<Button>(R.id.topTarotSelectedMenu).text == "占う項目を選択してください▼") {
                    showAlertDialog(activity, "占う項目を選択してください。", "", "OK", {})
                } else {
                    // 選択されたメニューの情報を取得
                    val selectedItemcd = Prefix.tarotRecommendItemcds[activity.findViewById<Button>(R.id.topTarotSelectedMenu).tag.toString().toInt()]
                    val targetContentsInfoParams = activity.realmManager.getContentsInfo(Prefix.appCode, selectedItemcd)
                    val profileParams = activity.realmManager.getLastProfile()

                    // 相手のプロフィールがない場合のみ相手のプロフィールを入力するように画面遷移
                    if (targetContentsInfoParams.person == "2" && profileParams!!.targetFullName == "") {
                        showAlertDialog(activity, Prefix.preResultProfileShortageMainMessage, Prefix.preResultProfileShortageSubMessage, "OK", {
                            activity.presentNextActivity(activity, Intent(activity, RegisterActivity::class.java), false, "right")
                        })
                        return@setOnClickListener
                    }

                    // Each fade starts in the previous fade's callback, so images 1, 2 and 3
                    // appear in order. The calc animation runs after the third.
                    myAnimator.alpha(activity.findViewById<ImageView>(R.id.topTarotImg1), 0f, 1f, 1000L, 0, {
                        myAnimator.alpha(activity.findViewById<ImageView>(R.id.topTarotImg2), 0f, 1f, 1000L, 0, {
                            myAnimator.alpha(activity.findViewById<ImageView>(R.id.topTarotImg3), 0f, 1f, 1000L, 0, {
                                activity.moveToCalcAnimation(TopActivity.TOP_TAROT_CALC_ANIMATION, profileDatas)
                            })
                        })
                    })

                    // This is set only once the chain has started, so every later tap does
                    // nothing.
                    isNeverTouch = false
                }
            }
        }
    }
}
