/*
 * Robolectric tests of the category menu lists and the questions screen, each starting from the
 * top screen and checking which screen starts next and what is shown or stored. openCategory taps
 * the category entry whose tag matches, checks that spm saved that category, and builds
 * MenuListActivity from the intent the top screen started, so the list reads the chosen category.
 * itemcds maps each shown row back to its item code, in display order.
 */
package jp.co.jalralio.getsugakuspika

import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.jalralio.getsugakuspika.activity.MenuListActivity
import jp.co.jalralio.getsugakuspika.activity.QuestionsActivity
import jp.co.jalralio.getsugakuspika.activity.ResultActivity
import jp.co.jalralio.getsugakuspika.activity.TopActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class MenuListTest : AppTestBase() {
    private fun openCategory(top: TopActivity, category: String): MenuListActivity {
        val entries = top.findViewById<LinearLayout>(R.id.menuCategoryList)
        (0 until entries.childCount).map { entries.getChildAt(it) }.first { it.tag == category }.performClick()
        assertEquals(category, top.spm.shownMenuListCategory)
        return Robolectric.buildActivity(MenuListActivity::class.java, nextStarted(top)).setup().get()
    }

    private fun itemcds(list: MenuListActivity): List<String> {
        val rows = list.findViewById<LinearLayout>(R.id.menuList)
        // Rows carry ids that idManager generates per itemcd, so a row's code is found by matching
        // that id against each content's generated id; first throws if a row matches no content.
        return (0 until rows.childCount).map { i -> list.contentnsInfoDatas.first { list.idManager.getId(it.itemcd) == rows.getChildAt(i).id }.itemcd }
    }

    @Test
    fun eachCategoryListsItsReleasedItemsInOrder() {
        val top = launchTop()
        val expected = mapOf(
            "special" to listOf("JQ001100", "JQ001000", "JQ002900"),
            "additional" to listOf("JQ001200", "JQ001100"),
            "free" to listOf("JQ001400", "JQ001300"),
            "life" to listOf("JQ001600", "JQ001500"),
            "love" to listOf("JQ002000", "JQ001700", "JQ003200"),
            "marriage" to listOf("JQ002200", "JQ005500"),
            "片想い" to listOf("JQ001700", "JQ003200")
        )
        // Every category is opened from the same top screen in turn, and the category is passed as
        // the assertion message. A code may be listed under several categories, as JQ001100 is
        // under both special and additional.
        for ((category, itemcds) in expected) assertEquals(category, itemcds, itemcds(openCategory(top, category)))
        // With the saved category set to the string "null", a list built without an intent is
        // expected to show only JQ002900.
        top.spm.shownMenuListCategory = "null"
        assertEquals(listOf("JQ002900"), itemcds(Robolectric.buildActivity(MenuListActivity::class.java).setup().get()))
    }

    @Test
    fun rowShowsMadeMarkSendsPreResultAndGoesBack() {
        val top = launchTop()
        addProfile(top)
        // An appraisal history entry is saved for JQ001600 before the list opens, so that row
        // gains the made mark as its third child while JQ001500 keeps only two children.
        top.realmManager.saveAppraisalHistory(Prefix.appCode, "JQ001600", 1)
        val list = openCategory(top, "life")
        val made = list.findViewById<LinearLayout>(list.idManager.getId("JQ001600"))
        assertEquals("鑑定済み", (made.getChildAt(2) as TextView).text)
        assertEquals(2, list.findViewById<LinearLayout>(list.idManager.getId("JQ001500")).childCount)

        // Tapping an unmade row starts ResultActivity with JQ001500 as the selected data; back
        // then starts TopActivity rather than only finishing.
        list.findViewById<View>(list.idManager.getId("JQ001500")).performClick()
        assertStarted(list, ResultActivity::class.java)
        assertEquals("JQ001500", list.realmManager.getSelectedData().itemcd)
        list.findViewById<Button>(R.id.backButton).performClick()
        assertStarted(list, TopActivity::class.java)
    }

    @Test
    fun questionsLinkIsUnderlinedOpensHelpAndBackCloses() {
        val top = launchTop()
        top.findViewById<Button>(R.id.questionsButton).performClick()
        val questions = Robolectric.buildActivity(QuestionsActivity::class.java, nextStarted(top)).setup().get()
        val link = questions.findViewById<TextView>(R.id.unsubscribeButton)
        // Each flag is tested bitwise, so the link must add underlining without losing
        // anti-aliasing from its paint.
        assertTrue(link.paintFlags and Paint.UNDERLINE_TEXT_FLAG != 0)
        assertTrue(link.paintFlags and Paint.ANTI_ALIAS_FLAG != 0)
        link.performClick()
        // The link starts an ACTION_VIEW intent, while back finishes the questions screen instead
        // of starting another.
        assertEquals(Intent.ACTION_VIEW, nextStarted(questions).action)
        questions.findViewById<Button>(R.id.backButton).performClick()
        assertTrue(questions.isFinishing)
    }
}
