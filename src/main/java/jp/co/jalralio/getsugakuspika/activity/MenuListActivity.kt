/*
 * Builds a list of content menu rows for the category named by spm.shownMenuListCategory. onCreate
 * picks one Realm query per category value, filtering on flags or category and sorting by openedAt
 * or orderNum. It then walks the results, drops items that checkMenuReleased rejects or whose item
 * codes are reserved, and adds one row per remaining item to the menuList layout. Each row shows
 * whether an appraisal history exists for the latest profile, and tapping it calls sendPreResult
 * with that item code. Both the back button and the system back key open TopActivity.
 */
package jp.co.jalralio.getsugakuspika.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import io.realm.RealmResults
import io.realm.Sort
import jp.co.jalralio.getsugakuspika.Prefix
import jp.co.jalralio.getsugakuspika.R
import jp.co.jalralio.getsugakuspika.make.classes.makeMenuTitle
import jp.co.jalralio.getsugakuspika.model.realm.ContentsInfoParams

class MenuListActivity : CustomActivity() {
    /**
     * Exactly one when branch in onCreate sets this, and the else branch covers every other
     * category value, so it is always set before the loop reads it.
     */
    lateinit var contentnsInfoDatas: RealmResults<ContentsInfoParams>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu_list)
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        initialize(progressBar)
        findViewById<Button>(R.id.backButton).setOnClickListener{
            presentNextActivity(this,Intent(this@MenuListActivity, TopActivity::class.java),false,"right")
        }
        // Every branch starts from getContentsInfoQuery for the app code, and or() joins the
        // contains tests so that an item matching any one listed value qualifies.
        when(spm.shownMenuListCategory){
            "special" ->    run {
                // contains is a substring test, so any item whose flags text includes popular is
                // listed, with the newest openedAt first.
                contentnsInfoDatas = realmManager.getContentsInfoQuery(Prefix.appCode).contains("flags", "popular").findAll().sort("openedAt",
                    Sort.DESCENDING)
            }
            "additional" -> run {
                contentnsInfoDatas = realmManager.getContentsInfoQuery(Prefix.appCode).contains("flags", "hot").findAll().sort("openedAt",
                    Sort.DESCENDING)
            }
            "free" -> run {
                // Free items are sorted by orderNum from highest to lowest, while the life, love
                // and marriage lists run from lowest to highest.
                contentnsInfoDatas = realmManager.getContentsInfoQuery(Prefix.appCode)
                    .contains("category", "完全無料")
                    .or().contains("category","限定無料")
                    .findAll().sort("orderNum",
                    Sort.DESCENDING)
            }
            "life" -> run {
                contentnsInfoDatas =  realmManager.getContentsInfoQuery(Prefix.appCode)
                    .contains("category", "仕事")
                    .or().contains("category","人生")
                    .findAll().sort("orderNum", Sort.ASCENDING)
            }
            "love" -> run {
                contentnsInfoDatas = realmManager.getContentsInfoQuery(Prefix.appCode)
                    .contains("category", "不倫")
                    .or().contains("category","恋愛")
                    .or().contains("category","復縁")
                    .or().contains("category","片想い")
                    .or().contains("category","2人の宿縁")
                    .or().contains("category","官能")
                    .or().contains("category","恋の行方")
                    .or().contains("category","苦しい恋")
                    .or().contains("category","あの人の気持ち")
                    .findAll().sort("orderNum", Sort.ASCENDING)
            }
            "marriage" -> run {
                contentnsInfoDatas = realmManager.getContentsInfoQuery(Prefix.appCode)
                    .contains("category", "結婚")
                    .or().contains("category","出会い")
                    .findAll().sort("orderNum", Sort.ASCENDING)
            }
            else -> run {
                // A category value equal to the text null falls back to one fixed category. Any
                // other value is used directly as the category substring, so a value X lists items
                // whose category contains X, with the oldest openedAt first.
                contentnsInfoDatas = realmManager.getContentsInfoQuery(Prefix.appCode)
                    .contains("category",if(spm.shownMenuListCategory!="null") spm.shownMenuListCategory else "あの人の気持ち").findAll().sort("openedAt", Sort.ASCENDING)
            }
        }
        val profileDatas = realmManager.getProfile()
        // The category check uses String.contains, so any value that contains love, marriage or
        // life, and not only those exact keys, applies the recommend filter.
        contentnsInfoDatas.forEach {
            // love / marriage / life lists show only items flagged as recommended
            if((spm.shownMenuListCategory.contains("love") || spm.shownMenuListCategory.contains("marriage") || spm.shownMenuListCategory.contains("life")) && !it.flags.contains("recommend")){}else {
                // An item gets a row only if checkMenuReleased accepts it and its itemcd is
                // neither one of the daily, slide daily or basic fortune codes nor in either
                // recommend list.
                if(checkMenuReleased(it) && Prefix.dailyFortuneItemcd!=it.itemcd && Prefix.slideDailyFortuneItemcd!=it.itemcd && Prefix.basicFortuneItemcd1!=it.itemcd && Prefix.basicFortuneItemcd2!=it.itemcd && !Prefix.tarotRecommendItemcds.contains(it.itemcd) && !Prefix.seeThroughRecommendItemcd.contains(it.itemcd)) {
                    // With no profile stored, made is false. Otherwise it tells whether history
                    // exists for this item under the id of the last profile.
                    val made = if (profileDatas.size <= 0) false else realmManager.getAppraisalHistoryFound(Prefix.appCode, it.itemcd, profileDatas.last()!!.id)
                    // Rows are added in the query's sort order. The lambda captures the current
                    // item, so a tap sends that itemcd together with the profile list.
                    findViewById<LinearLayout>(R.id.menuList).addView(
                        makeMenuTitle(
                            spm,
                            this,
                            idManager,
                            it,
                            Prefix.displaySize.x,
                            true,
                            made,
                            false,
                            0,
                            0
                        ) { sendPreResult(it.itemcd, profileDatas) }
                    )
                }
            }
        }
    }
    override fun onBackPressed() {
        super.onBackPressed()
        // The system back key does the same as the back button and opens TopActivity with the same
        // false and right arguments after the superclass handling.
        presentNextActivity(this,Intent(this@MenuListActivity, TopActivity::class.java),false,"right")
    }
}
