/*
 * Robolectric tests of the wrong-question DAO against the app database, plus the pool trim that
 * WrongQuestionCallable.finalize performs. openDatabase clears the static AppDatabase.instance
 * before each test and then gets the DAO through getDatabase with the application context.
 * runBlocking drives the suspending inserts and deletes, and also the Flow returned by getAll.
 */
package app.model

import com.bramelia.correcthelper.mode.AppDatabase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import androidx.room.RoomSQLiteQuery

@RunWith(RobolectricTestRunner::class)
class WrongQuestionDaoTest {
    private lateinit var dao: DialogHolder

    @Before
    fun openDatabase() {
        AppDatabase.instance = null
        dao = AppDatabase.pool.getDatabase(RuntimeEnvironment.getApplication()).wrongQuestionDao()
    }

    /**
     * The image path, question text and answer text are all built from text. The id, time and
     * remaining fields take WrongQuestion's defaults.
     */
    private fun question(text: String) = WrongQuestion("/crops/$text.jpg", text, "【状态】2\n$text 错", "智能批改")

    @Test
    fun insertedQuestionsComeBackWithNewIdsAndTheirFields() = runBlocking {
        val first = question("1+1=3")
        val second = question("2+2=5")
        val firstId = dao.insert(first)
        val secondId = dao.insert(second)
        assertNotEquals(0L, firstId)
        assertNotEquals(firstId, secondId)
        // Sorting by id makes the check independent of the query's row order. insert returns Long
        // ids, so the stored ids are compared after toLong.
        val stored = dao.getAll().first().sortedBy { it.id }
        assertEquals(listOf(firstId, secondId), stored.map { it.id.toLong() })
        // The stored row equals the input with its new id, an empty string in the sixth field, the
        // same createTime, and zeros in the last two fields.
        assertEquals(WrongQuestion(firstId.toInt(), first.imagePath, first.questionText, first.answerText,
            first.subject, "", first.createTime, 0L, 0), stored[0])
        assertEquals(second.questionText, stored[1].questionText)
    }

    @Test
    fun flowEmitsAgainAfterInsertAndDeleteByIds() = runBlocking {
        val lists = Channel<List<WrongQuestion>>(Channel.UNLIMITED)
        // The collector runs as a child of runBlocking and forwards each emitted list to an
        // unlimited channel, so next() takes the lists one at a time. The 5 s timeout fails the
        // test if no emission arrives.
        val collecting = launch { dao.getAll().collect { lists.send(it) } }
        suspend fun next() = withTimeout(5000) { lists.receive() }.map { it.questionText }.sorted()
        assertEquals(emptyList<String>(), next())
        // After each insert, the test waits for an emission that holds the new text, which keeps
        // inserts and emissions in step.
        val ids = listOf("a", "b", "c").map { text -> dao.insert(question(text)).also { assertTrue(text in next()) } }
        dao.delete(listOf(ids[0].toInt(), ids[2].toInt()))
        assertEquals(listOf("b"), next())
        // runBlocking waits for its children, so the endless collector must be cancelled before
        // the test can return.
        collecting.cancel()
    }

    @Test
    fun finalizeReturnsTheQueryAndTrimsThePool() {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM wrong_questions", 0)
        val pool = RoomSQLiteQuery.queryPool
        // The pool is filled under its own lock with 16 entries, keyed 1 to 16, so the trim has
        // entries to cut.
        synchronized(pool) {
            pool.clear()
            for (argCount in 1..16) pool[argCount] = RoomSQLiteQuery.acquire("SELECT 1", 17)
        }
        WrongQuestionCallable(dao, query, 2).finalize()
        // After finalize the keys are exactly 0 to 9. The zero-argument query is back under key 0,
        // and every entry above 9 is gone.
        assertEquals((0..9).toList(), pool.keys.toList())
        assertEquals(query, pool[0])
    }
}
