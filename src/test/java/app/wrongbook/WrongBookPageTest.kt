/*
 * Drives the wrong-book page of MainActivity against the app's database. Rows are seeded and read
 * through the dao. Cards are counted by the wb-checkbox marker in the HTML last loaded into the
 * wrong-book WebView. Deletions go through the WrongBookBridge object the page's script calls.
 * Database work finishes on other threads and posts back to the main looper, so each check on the
 * page or the count tag runs inside await.
 */
package app.wrongbook

import android.os.Looper
import android.view.View
import app.model.WrongQuestion
import com.bramelia.correcthelper.AnalysisFlowTest
import com.bramelia.correcthelper.MainActivity
import com.bramelia.correcthelper.mode.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WrongBookPageTest {
    private val dao = run {
        // The shared instance is cleared first, so the dao does not come from a database an
        // earlier test left behind.
        AppDatabase.instance = null
        AppDatabase.pool.getDatabase(RuntimeEnvironment.getApplication()).wrongQuestionDao()
    }

    /**
     * first() takes the list the flow currently holds and stops collecting.
     */
    private fun rows() = runBlocking { dao.getAll().first() }

    private fun page(activity: MainActivity) = AnalysisFlowTest.book(activity)

    /**
     * Each card carries one checkbox, so the number of matches is the number of cards shown.
     */
    private fun cards(activity: MainActivity) = Regex("class=\"wb-checkbox\"").findAll(page(activity)).count()

    /** Lets the main thread take what the database jobs post until done (10 s at most). */
    private fun await(done: () -> Boolean) {
        // Returns as soon as done holds. Otherwise it runs the queued main-thread work and sleeps
        // 10 ms, for up to 1000 rounds.
        repeat(1000) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun threeStoredQuestionsShowAsCardsAndTwoSelectedAreDeletedThroughThePageBridge() {
        runBlocking { listOf("1+1=3", "2+2=5", "3+3=7").forEach { dao.insert(WrongQuestion("/c/$it.jpg", it, "【状态】2\n错", "智能批改")) } }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The tag and the page are updated separately, so both are waited for.
        await { cards(activity) == 3 && activity.wrongBookTag.text == "💾 已存3题" }
        assertEquals(View.VISIBLE, activity.manageButton.visibility)

        activity.manageButton.performClick()
        assertTrue(activity.isEditMode)
        assertEquals("enterEditMode()", shadowOf(activity.wrongBookWebView).lastEvaluatedJavascript)
        // The object registered under "Android" is what the page's script calls.
        val bridge = shadowOf(activity.wrongBookWebView).getJavascriptInterface("Android") as WrongBookBridge
        // The page reports how many cards are checked. The count reaches the label only after the
        // main looper runs.
        bridge.onSelectionChanged(2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("已选 2 题", activity.wrongBookSelected.text.toString())

        // What the page's script sends for a bad selection deletes nothing.
        bridge.deleteQuestions("[\"x\"")
        // The ids are read after both bad calls. Indexing ids[2] then needs all three rows to
        // still exist.
        bridge.deleteQuestions("[]")
        val ids = rows().map { it.id }
        bridge.deleteQuestions("[${ids[0]},${ids[1]}]")
        // Two of three rows are deleted. The page, the tag, the toast and the edit bar must all
        // reflect the one row left, and edit mode must end.
        await { rows().size == 1 && cards(activity) == 1 && activity.wrongBookTag.text == "💾 已存1题" }
        assertEquals(listOf(ids[2]), rows().map { it.id })
        assertEquals("已删除 2 道错题", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isEditMode)
        assertEquals(View.GONE, activity.wrongBookEditBar.visibility)
        assertEquals(View.VISIBLE, activity.manageButton.visibility)

        // Emptied in edit mode: the empty page, no manage button, edit mode left.
        activity.manageButton.performClick()
        // Edit mode is entered again and the last row deleted. The empty page must replace the
        // cards and the manage button must hide.
        bridge.deleteQuestions("[${ids[2]}]")
        await { page(activity).contains("暂无错题记录") && activity.wrongBookTag.text == "💾 已存0题" }
        assertEquals(View.GONE, activity.manageButton.visibility)
        assertFalse(activity.isEditMode)
    }
}
