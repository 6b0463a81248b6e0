/*
 * Robolectric tests that drive the AI chat screens: the mentor tab of MainActivity, whose pager
 * holds one AiChatFragment per scene, and the skill scenes in VerbalChatActivity. Each test logs
 * in through the real API calls against StubServer, opens a screen, and then acts on its views or
 * view models. It polls the paused main looper with waitFor until replies or loads arrive, and
 * checks the list, the database, and the requests TestBackend recorded. Before each test the
 * static click guard is cleared, and after each test the user is logged out, so no state leaks
 * between tests through those singletons.
 */
package com.mellador.tiptoe.ui.chat

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.mellador.tiptoe.R
import com.mellador.tiptoe.TestBackend
import com.mellador.tiptoe.api.ApiConstants
import com.mellador.tiptoe.api.ApiFactory
import com.mellador.tiptoe.api.request.LoginByPhoneBody
import com.mellador.tiptoe.api.request.SendSmsValidateCodeBody
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.rv.QuickAdapter
import com.mellador.tiptoe.db.entity.AIMessage
import com.mellador.tiptoe.stubserver.StubServer
import com.mellador.tiptoe.ui.chat.chatskill.RelationshipsDialogFragment
import com.mellador.tiptoe.ui.chat.chatskill.SetTopicTypeDialogFragment
import com.mellador.tiptoe.ui.chat.data.AIChatRepository
import com.mellador.tiptoe.ui.chat.dialog.ArtificialSelectionDialog
import com.mellador.tiptoe.ui.chat.dialog.CustomRelationDialog
import com.mellador.tiptoe.ui.chat.dialog.ItemKeyboardToneVM
import com.mellador.tiptoe.ui.main.MainActivity
import com.mellador.tiptoe.ui.vip.open.OpenVipActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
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
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** The AI chat jobs: mentor tab (AIReply) on the main screen, skill scenes in VerbalChatActivity. */
@RunWith(RobolectricTestRunner::class)
class AiChatJobsTest {
    /**
     * Computed on every use rather than stored, so it always refers to the main looper of the
     * running test.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    /**
     * Polls cond for at most 20 seconds of wall time. Each round advances the paused main looper
     * by 400 ms, so posted and delayed work runs, and sleeps 10 ms so background threads can
     * progress. It returns cond's final value instead of failing, so callers wrap it in
     * assertTrue.
     */
    private fun waitFor(cond: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (!cond() && System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(400))
            Thread.sleep(10)
        }
        return cond()
    }

    /**
     * Logs in the way the app does: it asks for an SMS code, reads the code StubServer recorded
     * for that phone, logs in with it and stores the result on the User singleton. The !! fails
     * the test if no code was recorded; runBlocking is needed because the API calls suspend.
     */
    private fun login(phone: String) = runBlocking {
        val api = ApiFactory.apiService
        api.sendSmsValidateCode(SendSmsValidateCodeBody(phone))
        User.get().updateFrom(api.loginByPhone(LoginByPhoneBody(phone, StubServer.lastSmsCode(phone)!!, null)).data)
    }

    @After
    fun logout() = User.get().logout()

    /** The fast-click guard keeps its last time across tests, whose clocks start over. */
    @org.junit.Before
    fun resetClickGuard() = ReflectionHelpers.setStaticField(com.mellador.tiptoe.common.CommonUtils::class.java, "lastClickTime", 0L)

    /**
     * The AiChatFragment children that fragment's child manager holds, one per scene page it has
     * created so far.
     */
    private fun chats(fragment: Fragment) = fragment.childFragmentManager.fragments.filterIsInstance<AiChatFragment>()

    /**
     * single() fails the test unless exactly one MentorFragment is attached to the activity.
     */
    private fun mentor(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<MentorFragment>().single()

    /**
     * Switches to tab index 1 and runs the pending main-thread work, so the mentor's pages are
     * attached before the chat for scene "AIReply" is picked.
     */
    private fun aiReplyChat(main: MainActivity): AiChatFragment {
        main.clickTab(1)
        looper.idle()
        return chats(mentor(main)).single { it.viewModel.sceneId == "AIReply" }
    }

    /**
     * Fails at once with a null error if the chat's view has no view with that id.
     */
    private fun <T : View> AiChatFragment.find(id: Int): T = requireView().findViewById<T>(id)!!

    /** The row at position, laid out so its views exist. */
    private fun RecyclerView.layOut() {
        // Measures and lays out at exactly 1080 by 20000 px, so even a long list fits and every
        // row is given a view holder that the tests can look up.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
    }

    private fun RecyclerView.row(position: Int): View {
        layOut()
        // The !! fails if the row at that position was not laid out or the position is out of
        // range.
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Advances 2 s of looper time before clicking, so the fast-click guard does not swallow this
     * click after an earlier one. Afterwards it runs whatever the click posted.
     */
    private fun click(view: View) {
        looper.idleFor(Duration.ofSeconds(2))
        view.performClick()
        looper.idle()
    }

    /** The replies in the list, with its rows bound (which types them out). */
    private fun replies(chat: AiChatFragment): List<AIMessage> {
        // Laying out binds the rows, which starts their typing. The filter then keeps messages
        // with direction 1 that are normal messages, which these tests count as the AI's replies.
        chat.find<recycler.KRecyclerView>(R.id.message_list).recyclerView.layOut()
        return chat.adapter.list.filter { it.direction == 1 && it.isNormalMessage }
    }

    /**
     * Counts questions sent to the AI by the requests TestBackend recorded on the reply endpoint.
     */
    private fun aiReplyRequests() = TestBackend.requests.filter { it.path == "/" + ApiConstants.GET_AI_REPLY }

    @Test
    fun questionFromHomeIsAskedOnceStoredAndShown() {
        login("13800020001")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.switchToMentor("她说晚安是什么意思")
        val chat = aiReplyChat(main)
        // Waits until no message is still typing, so the row's text below is the full content and
        // not part of it.
        assertTrue(waitFor { replies(chat).isNotEmpty() && !chat.adapter.hasTypewriterMessages() })
        val reply = replies(chat).single()
        assertEquals("她说晚安是什么意思", reply.aiRequestMessage)
        val list = chat.find<recycler.KRecyclerView>(R.id.message_list).recyclerView
        val shown = list.row(chat.adapter.list.indexOf(reply)).findViewById<android.widget.TextView>(R.id.message_content)!!
        assertEquals(reply.content, shown.text.toString())
        // The question and the reply are in the database for this user and scene.
        val stored = runBlocking { AIChatRepository().queryAIMessages("AIReply", null, 20) }!!.sortedBy { it.createTime }
        assertEquals(listOf("她说晚安是什么意思", reply.content), stored.map { it.content })
        // Gives any late duplicate send 2 s to be recorded before the count is checked.
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(1, aiReplyRequests().size)
        // Reloading the scene gives it anew, and the question already asked is not asked again.
        val sceneLoads = TestBackend.requests.count { it.path == "/" + ApiConstants.GET_V2_AI_CHAT_INFO }
        chat.getAiReply()
        assertTrue(waitFor { TestBackend.requests.count { it.path == "/" + ApiConstants.GET_V2_AI_CHAT_INFO } > sceneLoads })
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(1, aiReplyRequests().size)
    }

    @Test
    fun inputIsCutTo200Characters() {
        login("13800020002")
        val chat = aiReplyChat(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        val input = chat.find<EditText>(R.id.input_edit)
        // 205 characters go in; both the EditText and the view model's inputText keep 200, so the
        // limit holds in the view and in the value bound to it.
        input.setText("好".repeat(205))
        looper.idle()
        assertEquals(200, input.text.length)
        assertEquals(200, chat.viewModel.inputText.value!!.length)
    }

    @Test
    fun historyPagesBackFromTheDatabase() {
        login("13800020003")
        runBlocking {
            // Stores m0 to m24 with createTime 1000 to 1024, alternating direction 0 and 1 by i %
            // 2.
            repeat(25) { i ->
                AIChatRepository().insertMessage(AIMessage("AIReply", User.get().id, "m$i", AIMessage.TYPE_NORMAL, i % 2).apply { createTime = 1000L + i })
            }
        }
        val chat = aiReplyChat(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        // The first page is the 20 newest messages, m5 to m24, shown oldest first.
        assertTrue(waitFor { chat.adapter.list.size == 20 })
        assertEquals((5..24).map { "m$it" }, chat.adapter.list.map { it.content })
        // Pulling down at the top loads the older page, which reaches the start: the welcome leads.
        val pull = chat.find<recycler.KRecyclerView>(R.id.message_list)
        // KRecyclerView keeps its refresh listener in the private field mListener; calling it
        // directly does what a pull at the top would do.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(pull, "mListener").onRefresh()
        // 26 rows: the welcome, the 5 older messages, and the 20 already shown.
        assertTrue(waitFor { chat.adapter.list.size == 26 })
        assertTrue(chat.adapter.list[0].isWelcomeMessage)
        assertEquals((0..24).map { "m$it" }, chat.adapter.list.drop(1).map { it.content })
    }

    @Test
    fun replyAgainAsksTheSameQuestionAndAFailedReplyIsDropped() {
        login("13800020004")
        val chat = aiReplyChat(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        chat.sendText("她回了个嗯")
        assertTrue(waitFor { replies(chat).size == 1 && !chat.adapter.hasTypewriterMessages() })
        val list = chat.find<recycler.KRecyclerView>(R.id.message_list).recyclerView
        // A lambda, so the last reply's row is looked up again after each change to the list
        // instead of reusing a view that may have been rebound.
        val again = { list.row(chat.adapter.list.indexOf(replies(chat).last())).findViewById<View>(R.id.reply_again_button)!! }

        // The reply endpoint now answers status 500, so the retry fails.
        TestBackend.handlers[ApiConstants.GET_AI_REPLY] = { TestBackend.answer(500, "busy") }
        click(again())
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "回复失败" })
        // A failed retry removes its loading row and adds no reply.
        assertFalse(chat.adapter.list.any { it.isLoadingMessage })
        assertEquals(1, replies(chat).size)

        // With no handlers left, TestBackend answers as it normally does again.
        TestBackend.handlers.clear()
        click(again())
        assertTrue(waitFor { replies(chat).size == 2 })
        // Three requests: the first question, the failed retry and the successful retry.
        assertEquals(3, aiReplyRequests().size)
        // The stand-in's reply quotes the question it was asked.
        assertTrue(replies(chat).last().content!!.contains("她回了个嗯"))
        // The retried reply keeps the same question it answers.
        assertEquals("她回了个嗯", replies(chat).last().aiRequestMessage)
    }

    @Test
    fun exampleOnTheWelcomeIsAsked() {
        login("13800020005")
        val chat = aiReplyChat(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        // Waits until the welcome at position 0 has its example questions.
        assertTrue(waitFor { chat.adapter.list.firstOrNull()?.hintMessages?.isNotEmpty() == true })
        val example = chat.adapter.list[0].hintMessages!![0]
        val list = chat.find<recycler.KRecyclerView>(R.id.message_list).recyclerView
        click(list.row(0).findViewById<View>(R.id.hint_0)!!)
        assertTrue(waitFor { replies(chat).isNotEmpty() })
        assertEquals(example, replies(chat).single().aiRequestMessage)
        assertTrue(replies(chat).single().content!!.contains(example))
        // An example that has been asked is taken off the welcome's hints.
        assertFalse(example in chat.adapter.list[0].hintMessages.orEmpty())
    }

    @Test
    fun aReplysChipAsksItsOwnQuestionAndPutsNoOtherInTheInput() {
        login("13800020010")
        val chat = aiReplyChat(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        chat.sendText("在吗")
        assertTrue(waitFor { replies(chat).isNotEmpty() && !chat.adapter.hasTypewriterMessages() })
        val reply = replies(chat).single()
        // Index 1 is the reply's second chip, the one bound to the view hint_1.
        val chip = reply.hintMessages!![1]
        val list = chat.find<recycler.KRecyclerView>(R.id.message_list).recyclerView
        click(list.row(chat.adapter.list.indexOf(reply)).findViewById<View>(R.id.hint_1)!!)
        assertTrue(waitFor { replies(chat).size == 2 })
        assertEquals(chip, replies(chat).last().aiRequestMessage)
        // Asking a chip leaves the input empty instead of copying the chip's text into it.
        assertEquals("", chat.viewModel.inputText.value)
    }

    @Test
    fun pickedToneIsMarkedAndSentWithTheNextQuestion() {
        login("13800020006")
        val chat = aiReplyChat(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        val mood = chat.find<View>(R.id.sll_artificial_mood)
        // The first tap loads the tones; the second tap, once they are in, opens the selection
        // dialog.
        click(mood)
        assertTrue(waitFor { !chat.viewModel.keyboardTones.value.isNullOrEmpty() })
        click(mood)
        val dialog = chat.childFragmentManager.fragments.filterIsInstance<ArtificialSelectionDialog>().single()
        @Suppress("UNCHECKED_CAST")
        val tones = dialog.requireDialog().findViewById<RecyclerView>(R.id.rvList)!!.adapter as QuickAdapter<ItemKeyboardToneVM>
        // Runs the second tone's click action directly, as tapping its row would.
        tones.data[1].onClick.value!!.invoke()
        looper.idle()
        val tone = chat.viewModel.selectedTone.get()!!
        assertEquals(tones.data[1].keyboardTone.get(), tone)
        // Picking a tone adds a tip message at the end of the list that names the tone's mark.
        assertEquals(AIMessage.TYPE_TIP, chat.adapter.list.last().messageType)
        assertTrue(chat.adapter.list.last().content!!.contains(tone.toneMark!!))

        chat.sendText("在吗")
        assertTrue(waitFor { replies(chat).isNotEmpty() })
        // The stand-in answers in the tone it was sent.
        assertTrue(replies(chat).single().content!!.contains("用${tone.toneMark}的语气"))
    }

    @Test
    fun mentorHoldsBothChatsAndSwitchesBetweenThem() {
        login("13800020007")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val chat = aiReplyChat(main)
        val mentor = mentor(main)
        // The mentor holds exactly two chats, one for scene "AIReply" and one for
        // "AIEmotionAdvice".
        assertEquals(setOf("AIReply", "AIEmotionAdvice"), chats(mentor).map { it.viewModel.sceneId }.toSet())
        val pager = mentor.requireView().findViewById<ViewPager>(R.id.viewPager)!!
        // The relationship helper button in the reply chat moves the pager to page 1.
        click(chat.find<View>(R.id.sll_relationship_helper))
        assertEquals(1, pager.currentItem)
        mentor.selectTab(0)
        assertEquals(0, pager.currentItem)
        // "More" opens the skill scenes.
        click(mentor.requireView().findViewById<View>(R.id.btnMore)!!)
        assertEquals(VerbalChatActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /**
     * Opens VerbalChatActivity, checks that it made one AiChatFragment for each scene its view
     * model lists, and returns the "AIPrologue" chat once its relationships and topics have
     * loaded.
     */
    private fun skillChat(): AiChatFragment {
        val activity = Robolectric.buildActivity(VerbalChatActivity::class.java).setup().get()
        val scenes = activity.supportFragmentManager.fragments.filterIsInstance<AiChatFragment>()
        assertEquals(activity.viewModel.scenes.map { it.first }.toSet(), scenes.map { it.viewModel.sceneId }.toSet())
        val chat = scenes.single { it.viewModel.sceneId == "AIPrologue" }
        assertTrue(waitFor { chat.viewModel.relationships.value != null && chat.viewModel.topics.value != null })
        return chat
    }

    /**
     * last() takes the chooser added most recently, since it is shown again after a custom
     * relationship is added.
     */
    private fun relationshipsDialog(chat: AiChatFragment) =
        chat.childFragmentManager.fragments.filterIsInstance<RelationshipsDialogFragment>().last()

    /**
     * Checks the child RadioButton whose text matches. first() fails if none matches, and the cast
     * fails if any child is not a RadioButton.
     */
    private fun RadioGroup.pick(text: String) =
        (0 until childCount).map { getChildAt(it) as RadioButton }.first { it.text == text }.let { check(it.id) }

    @Test
    fun customRelationIsSavedAndTheChosenRelationshipKept() {
        login("13800020008")
        val chat = skillChat()
        // The chooser opens once the choices are in; a custom relationship is added from it.
        val chooser = relationshipsDialog(chat).requireDialog()
        click(chooser.findViewById<View>(R.id.btn_custom_relation)!!)
        val custom = relationshipsDialog(chat).childFragmentManager.fragments.filterIsInstance<CustomRelationDialog>().single().requireDialog()
        custom.findViewById<EditText>(R.id.et_relationship)!!.setText("网友")
        custom.findViewById<EditText>(R.id.et_attitude)!!.setText("好奇")
        click(custom.findViewById<View>(R.id.btnConfirm)!!)
        // Waits until the relationship list, reloaded after confirming, includes the new
        // relationship.
        assertTrue(waitFor { chat.viewModel.relationships.value!!.relationshipList!!.contains("网友") })

        val again = relationshipsDialog(chat).requireDialog()
        again.findViewById<RadioGroup>(R.id.rg_relationship)!!.pick("网友")
        again.findViewById<RadioGroup>(R.id.rg_attitude)!!.pick("好奇")
        click(again.findViewById<View>(R.id.btn_confirm)!!)
        // The chosen pair is shown as relationship, a middle dot, then attitude.
        assertTrue(waitFor { chat.viewModel.relationshipText.value == "网友 · 好奇" })
        // The server keeps the chosen relationship and attitude for this user.
        val saved = runBlocking { AIChatRepository().getRelationShips().data!! }
        assertEquals("网友", saved.relationship)
        assertEquals("好奇", saved.othersAttitude)
    }

    @Test
    fun topicIsSetAndANonVipReplyGoesToVipPurchase() {
        login("13800020009")
        val chat = skillChat()
        click(relationshipsDialog(chat).requireDialog().findViewById<View>(R.id.btn_set_topic)!!)
        val topic = chat.childFragmentManager.fragments.filterIsInstance<SetTopicTypeDialogFragment>().single().requireDialog()
        topic.findViewById<EditText>(R.id.et_topic_type)!!.setText("幽默")
        topic.findViewById<EditText>(R.id.et_topic_content)!!.setText("周末看展")
        click(topic.findViewById<View>(R.id.confirm)!!)
        // Checked right after the click: the topic's type and content show at once, joined by a
        // middle dot.
        assertEquals("幽默 · 周末看展", chat.viewModel.relationshipText.value)
        // A non-VIP user's history ends with the membership card.
        assertTrue(chat.adapter.list.any { it.direction == 4 })

        val topics = chat.find<RadioGroup>(R.id.topics_chooser)
        // Picks the first offered topic, whose text becomes the question that is asked.
        topics.check(topics.getChildAt(0).id)
        click(chat.find<View>(R.id.aiReply))
        assertTrue(waitFor { chat.adapter.list.any { it.direction == 0 } })
        val asked = chat.adapter.list.last { it.direction == 0 }
        assertEquals((topics.getChildAt(0) as RadioButton).text, asked.content)
        // The question is added to the list but not marked as sent.
        assertFalse(asked.isSendSuccess)
        looper.idleFor(Duration.ofSeconds(2))
        // The VIP page is started from the application context, so it is read from the
        // application's shadow.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(OpenVipActivity::class.java.name, started.component!!.className)
        // No skill request was made for a user without VIP.
        assertTrue(TestBackend.requests.none { it.path == "/" + ApiConstants.GET_AI_CHAT_SKILL })
    }

    @Test
    fun keyboardHeightReachesAChatOnlyWhileItsViewIsShownAndAgainOnceItIsBack() {
        login("13800020011")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val chat = aiReplyChat(main)
        val decor = main.window.decorView
        val bottom = decor.bottom
        // A keyboard of height px covers the bottom of the window as one layout reports it; the
        // chat's input height is read at once, before another layout reports the window whole.
        fun keyboard(height: Int): Int {
            // Shrinks the decor view's bottom by height and sends a global layout, so listeners
            // see the window cut short by a keyboard of that height; the bottom is restored before
            // the height is read.
            decor.bottom = bottom - height
            decor.viewTreeObserver.dispatchOnGlobalLayout()
            decor.bottom = bottom
            return chat.viewModel.inputHeight.get()
        }
        // For example, a 900 px keyboard sets an input height, and one 400 px smaller later gives
        // an input height 400 less.
        val shown = keyboard(900)
        // The pager detaches a page it no longer keeps, destroying its view, and attaches it again.
        val pages = mentor(main).childFragmentManager
        pages.beginTransaction().detach(chat).commitNow()
        // While the chat is detached, a 600 px keyboard leaves its input height unchanged.
        assertEquals(shown, keyboard(600))
        pages.beginTransaction().attach(chat).commitNow()
        // Once attached again, the chat hears keyboards again: 500 px is 400 less than 900, so the
        // height drops by 400.
        assertEquals(shown - 400, keyboard(500))
    }
}
