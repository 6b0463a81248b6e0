/*
 * Writes AI messages, chat scenes, search history and tones, reopens AppDatabase, and checks what
 * comes back: paging by time, replacement of a scene, trimming of history and the stored tones.
 * Every DAO call runs through offMain on a separate thread.
 */
package com.mellador.tiptoe.db

import com.mellador.tiptoe.App
import com.mellador.tiptoe.db.entity.AIMessage
import com.mellador.tiptoe.db.entity.ChatScene
import com.mellador.tiptoe.db.entity.SearchHistory
import com.mellador.tiptoe.db.entity.Tone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /** Room refuses queries on the main thread, which is the test's thread here. */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * Sets createTime for paging and one hint derived from the text, so the read-back can check a
     * list field too.
     */
    private fun message(scene: String, owner: String, time: Long, text: String) =
        AIMessage(scene, owner, text, AIMessage.TYPE_NORMAL, AIMessage.DIRECTION_IN).apply {
            createTime = time
            hintMessages = listOf("$text?")
        }

    @Test
    fun messagesScenesHistoryAndTonesPersistAcrossReopen() {
        offMain {
            val db = AppDatabase.getInstance()
            // Five messages for owner u1 in scene AIReply, with times 10 to 50 and texts m1 to m5.
            db.aiMessageDao.insertAll((1..5L).map { message("AIReply", "u1", it * 10, "m$it") })
            // One message has another owner and one has another scene. Neither may appear in the
            // u1 AIReply pages.
            db.aiMessageDao.insert(message("AIReply", "u2", 60, "other user"), message("AILoveSkill", "u1", 70, "other scene"))
            db.chatSceneDao.insert(ChatScene("AIReply", 3, 1))
            // A second row with the same scene name replaces the first: queryScene later returns
            // (3, 2).
            db.chatSceneDao.insert(ChatScene("AIReply", 3, 2))
            (1..25L).forEach { db.getSearchHistoryDao().insert(SearchHistory("q$it", it)) }
            // Re-inserting q1 at time 100 gives 25 distinct queries. The reopened history holds
            // 20, led by q1, then q25 and q24, so it is ordered by time descending and trimmed.
            db.getSearchHistoryDao().insert(SearchHistory("q1", 100))
            db.toneDao().save(listOf(Tone("t1", "温柔", null, 1, 0), Tone("t2", "幽默", "😀", 2, 1)))
        }
        // Reopens the database so the checks below read stored data rather than anything held from
        // the writes.
        AppDatabase.open(App.getInstance())

        offMain {
            val db = AppDatabase.getInstance()
            // Limit 2 before Long.MAX_VALUE gives the newest two, m5 and m4, newest first.
            val page1 = db.aiMessageDao.queryMessages("AIReply", "u1", 2, Long.MAX_VALUE)!!
            assertEquals(listOf("m5", "m4"), page1.map { it.content })
            assertEquals(listOf("m4?"), page1[1].hintMessages)
            // Using page1's last createTime, 40, as the bound returns only older messages: m3, m2,
            // m1.
            val page2 = db.aiMessageDao.queryMessages("AIReply", "u1", 10, page1.last().createTime)!!
            assertEquals(listOf("m3", "m2", "m1"), page2.map { it.content })

            assertEquals(ChatScene("AIReply", 3, 2), db.chatSceneDao.queryScene("AIReply"))
            assertNull(db.chatSceneDao.queryScene("none"))

            val history = db.getSearchHistoryDao().queryAll()!!
            assertEquals(20, history.size)
            assertEquals(listOf("q1", "q25", "q24"), history.take(3).map { it.content })

            assertEquals(setOf("t1", "t2"), db.toneDao().queryAll()!!.map { it.toneId }.toSet())
        }
    }
}
