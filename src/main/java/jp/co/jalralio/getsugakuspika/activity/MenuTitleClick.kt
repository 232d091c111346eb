/*
 * Handles a tap on a menu title for one content item. Items whose flags contain "standard" first
 * ask once for a review in a two-button dialog, and either button records isReviewd. After that,
 * and for every other item, the tap calls sendPreResult with the item's itemcd and profileDatas.
 */
package jp.co.jalralio.getsugakuspika.activity

import android.content.Intent
import android.net.Uri
import io.realm.RealmResults
import jp.co.jalralio.getsugakuspika.Prefix
import jp.co.jalralio.getsugakuspika.commons.showAlertDialog
import jp.co.jalralio.getsugakuspika.model.realm.ContentsInfoParams

class MenuTitleClick(val activity: TopActivity, val contentsInfoParams: ContentsInfoParams, val profileDatas: RealmResults<*>): () -> Unit {
    override fun invoke() {
        if (contentsInfoParams.flags.contains("standard")) {
            // The tap that shows the dialog ends there without calling sendPreResult. Because both
            // buttons set isReviewd, the next tap takes the else branch.
            if (!activity.spm.isReviewd) {
                showAlertDialog(
                    activity, Prefix.isReviewdMainMessage, "いつもご利用いただき誠にありがとうございます。\nよろしければレビューにご協力いただけないでしょうか。\n先生の励みになりますので是非よろしくお願いいたします。", "レビューする", "後にする", {
                        activity.spm.isReviewd = true
                        val uri = Uri.parse("market://details?id=jp.co.jalralio.getsugakuspika")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        activity.startActivity(intent)
                    }, {
                        activity.spm.isReviewd = true
                    })
            } else {
                activity.sendPreResult(contentsInfoParams.itemcd, profileDatas)
            }
        } else {
            activity.sendPreResult(contentsInfoParams.itemcd, profileDatas)
        }
    }
}
