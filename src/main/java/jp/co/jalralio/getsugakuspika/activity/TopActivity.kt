/*
 * onCreate fetches contents_info, and only on success builds the screen in showTopScreen, since
 * every menu row reads ContentsInfoParams from storage. showTopScreen fills the top menu list, the
 * gif menus, the category entries and the buttons, and starts the card fade last. sendResult and
 * moveToCalcAnimation are entry points for step classes that hold this activity as outer. A failed
 * fetch leaves an alert and no menus.
 */
package jp.co.jalralio.getsugakuspika.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import io.realm.RealmResults
import jp.co.jalralio.getsugakuspika.Prefix
import jp.co.jalralio.getsugakuspika.R
import jp.co.jalralio.getsugakuspika.commons.CommonMethods
import jp.co.jalralio.getsugakuspika.commons.MyAnimations
import jp.co.jalralio.getsugakuspika.make.classes.convertDpToPixel
import jp.co.jalralio.getsugakuspika.make.classes.makeMenuTitle
import jp.co.jalralio.getsugakuspika.make.classes.makeText
import kotlin.jvm.internal.Ref

/**
 * The top screen: fetches contents_info from the fortune API into storage, then shows the menus,
 * the see-through and tarot areas, and the entries to the menu lists and the questions.
 */
class TopActivity : CustomActivity() {
    val matchParent = LinearLayout.LayoutParams.MATCH_PARENT
    /**
     * Shared by the tarot touch setup and the card fade, so both drive their animations through
     * one instance.
     */
    private val myAnimator = MyAnimations()
    /**
     * A mutable holder, so TarotTouchSetup keeps a reference to the same flag that this activity
     * holds.
     */
    private val isSeeThroughTouched = Ref.BooleanRef()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_top)
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        initialize(progressBar)
        // initialize hides the bar, so it is shown again here for the contents_info fetch.
        progressBar.visibility = View.VISIBLE
        // A GET request, because body is null and nothing is written.
        CommonMethods.request(Prefix.contentsInfoUrl(Prefix.appCode), Prefix.fortuneApiAuthId, Prefix.fortuneApiAuthPassword, null, {
            realmManager.saveContentsInfo(Prefix.appCode, it.getJSONArray("contents_info"))
            progressBar.visibility = View.INVISIBLE
            showTopScreen()
        }, {
            progressBar.visibility = View.INVISIBLE
            // No retry is made here; the alert's OK runs EmptyCallback1.
            connectionError(this, EmptyCallback1)
        })
    }

    private fun showTopScreen() {
        val profileDatas = realmManager.getProfile()
        // The daily fortune and the two basic fortunes; one not yet released does nothing.
        for (itemcd in listOf(Prefix.dailyFortuneItemcd, Prefix.basicFortuneItemcd1, Prefix.basicFortuneItemcd2)) {
            val contentsInfoParams = realmManager.getContentsInfo(Prefix.appCode, itemcd)
            val isDaily = itemcd == Prefix.dailyFortuneItemcd
            // Released items get MenuTitleClick; unreleased ones get TopMenuTitleNoop for the
            // daily item and TopSubMenuNoop for the two basic ones.
            val onClick: () -> Unit = if (checkMenuReleased(contentsInfoParams)) MenuTitleClick(this, contentsInfoParams, profileDatas)
                else if (isDaily) TopMenuTitleNoop else TopSubMenuNoop
            findViewById<LinearLayout>(R.id.topMenuList).addView(
                makeMenuTitle(spm, this, idManager, contentsInfoParams, Prefix.displaySize.x, false, false, isDaily, 0, 10, onClick)
            )
        }
        // Each gif menu: the menu, its title and its attention text all send its pre-result.
        for (i in Prefix.gifMenuItemcd.indices) {
            // One TouchGifMenu for each index is shared by all three listeners, so the container
            // and both texts lead to the same action.
            val touchGifMenu = TouchGifMenu(this, i, profileDatas)
            val gifMenu = LinearLayout(this)
            gifMenu.orientation = LinearLayout.VERTICAL
            // 10 dp becomes pixels by the display density, for example 20 px at a density of 2.
            val padding = convertDpToPixel(this, 10f)
            gifMenu.setPadding(padding, padding, padding, padding)
            gifMenu.setOnClickListener(GifMenuItemClickListener(touchGifMenu))
            val firstText = makeText(this, Prefix.gifMenuFirstText[i], 16f, Color.BLACK)
            firstText.setOnClickListener(GifMenuItemClickListener2(touchGifMenu))
            gifMenu.addView(firstText)
            val secondText = makeText(this, Prefix.gifMenuSecondText[i], 13f, Color.DKGRAY)
            secondText.setOnClickListener(GifMenuItemClickListener3(touchGifMenu))
            gifMenu.addView(secondText)
            findViewById<LinearLayout>(R.id.gifMenuList).addView(gifMenu)
        }
        // Each entry's tag names the category that MenuListActivity lists.
        val categories = findViewById<LinearLayout>(R.id.menuCategoryList)
        // Only children already in the layout get a listener, and each needs a tag, since
        // it.tag.toString() throws on a null tag.
        for (i in 0 until categories.childCount) {
            categories.getChildAt(i).setOnClickListener {
                // Stored before startActivity, so the value is in place when the list screen
                // opens.
                spm.shownMenuListCategory = it.tag.toString()
                presentNextActivity(this, Intent(this, MenuListActivity::class.java), false, "right")
            }
        }
        findViewById<Button>(R.id.questionsButton).setOnClickListener {
            presentNextActivity(this, Intent(this, QuestionsActivity::class.java), false, "right")
        }
        findViewById<Button>(R.id.seeThroughSelectedMenu).setOnClickListener(SeeThroughMenuListener(this))
        TarotTouchSetup(this, myAnimator, profileDatas, isSeeThroughTouched)()
        findViewById<Button>(R.id.topTarotSelectedMenu).setOnClickListener(TarotMenuListener(this))
        TopTarotSetup(this, profileDatas)()
        CardFadeIn(this, myAnimator)()
    }

    /**
     * Called by steps that hold this activity; each call builds a fresh SendResultStart chain.
     */
    fun sendResult(itemcd: String, profileDatas: RealmResults<*>, beforeViewName: String) {
        SendResultStart(this, itemcd, profileDatas, beforeViewName)()
    }

    fun moveToCalcAnimation(animation: Int, profileDatas: RealmResults<*>) {
        // Any value other than TOP_TAROT_CALC_ANIMATION (1) is ignored.
        if (animation == TOP_TAROT_CALC_ANIMATION) TarotRevealStep(this, profileDatas)()
    }

    companion object {
        const val TOP_TAROT_CALC_ANIMATION = 1
    }
}
