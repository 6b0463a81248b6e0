/*
 * Robolectric tests of the search screen, run against TestBackend, which records every request and
 * passes unhandled paths on to StubServer. Most tests first log a phone number in through the real
 * API, then open SearchActivity with an optional searchText extra and poll the main looper with
 * waitFor until asynchronous replies arrive. Rows of RecyclerViews are reached by forcing a
 * measure and layout. The click helper lets two seconds pass first so the fast-click guard accepts
 * each tap. Assertions read the view model, the recorded requests, toasts, the clipboard and the
 * last started activity.
 */
package com.mellador.tiptoe.ui.search

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.mellador.tiptoe.R
import com.mellador.tiptoe.TestBackend
import com.mellador.tiptoe.api.ApiConstants
import com.mellador.tiptoe.api.ApiFactory
import com.mellador.tiptoe.api.request.LoginByPhoneBody
import com.mellador.tiptoe.api.request.SendSmsValidateCodeBody
import com.mellador.tiptoe.api.response.UserHomeData
import com.mellador.tiptoe.common.Events
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.rv.QuickAdapter
import com.mellador.tiptoe.stubserver.StubServer
import com.mellador.tiptoe.ui.chat.dialog.ArtificialSelectionDialog
import com.mellador.tiptoe.ui.chat.dialog.ItemKeyboardToneVM
import com.mellador.tiptoe.ui.home.HomeFragment
import com.mellador.tiptoe.ui.main.MainActivity
import com.mellador.tiptoe.ui.search.quicksearch.ClipboardQuickSearchDialogFragment
import com.mellador.tiptoe.ui.vip.open.OpenVipActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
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

/** The search page's jobs, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {
    /**
     * These are getters rather than fields, so each use reads the current test's main looper and
     * application.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Polls cond, advancing the main looper by 400 ms of fake time and sleeping 10 ms of real time
     * between checks so that background network threads can deliver results. It gives up after 20
     * s of real time and returns the final check, so callers assert on the result.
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
     * Requesting an SMS code makes StubServer hold one for the phone, which is read back and sent
     * with the login; the login's data then fills User. Each test that logs in uses a different
     * number.
     */
    private fun login(phone: String) = runBlocking {
        val api = ApiFactory.apiService
        api.sendSmsValidateCode(SendSmsValidateCodeBody(phone))
        User.get().updateFrom(api.loginByPhone(LoginByPhoneBody(phone, StubServer.lastSmsCode(phone)!!, null)).data)
    }

    /**
     * User.get() is shared across tests, so logging out keeps one test's user from carrying into
     * the next.
     */
    @After
    fun logout() = User.get().logout()

    /** The fast-click guard keeps its last time across tests, whose clocks start over. */
    @org.junit.Before
    fun resetClickGuard() = ReflectionHelpers.setStaticField(com.mellador.tiptoe.common.CommonUtils::class.java, "lastClickTime", 0L)

    /**
     * VIP info built from the current time plus 60 000 ms, used to turn the user into a VIP.
     */
    private fun vip() = UserHomeData.UserVipInfo(2, System.currentTimeMillis() + 60_000)

    /**
     * Runs SearchActivity through create, start and resume with the given searchText extra; with
     * null, getStringExtra yields null.
     */
    private fun open(text: String? = null): SearchActivity =
        Robolectric.buildActivity(SearchActivity::class.java, Intent(app, SearchActivity::class.java).putExtra("searchText", text)).setup().get()

    /** The activity most recently started, from any screen. */
    private fun lastStarted(): Intent? = generateSequence { shadowOf(app).nextStartedActivity }.lastOrNull()

    /**
     * Forces a 1080 by 20000 px measure and layout so that view holders exist for rows far down
     * the list. The !! fails the test if the position has no laid-out holder.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Two seconds of fake time pass first so the fast-click guard does not swallow the click as
     * too soon after the previous one. Pending main-thread work then runs so the click's effects
     * can be checked.
     */
    private fun click(view: View) {
        looper.idleFor(Duration.ofSeconds(2))
        view.performClick()
        looper.idle()
    }

    /**
     * The reply card is row 0 of the results list.
     */
    private fun replyCard(a: SearchActivity) = a.findViewById<RecyclerView>(R.id.rv_results)!!.row(0)

    /** The reply card's text once the reply is in and typed out. */
    private fun reply(a: SearchActivity, containing: String): String? {
        // If the text never appears, waitFor's false result is ignored and the returned text makes
        // the caller's assertion fail.
        waitFor { replyCard(a).findViewById<TextView>(R.id.tvContent)!!.text.contains(containing) }
        return replyCard(a).findViewById<TextView>(R.id.tvContent)!!.text.toString()
    }

    /**
     * Matches the raw request path, which keeps its leading slash.
     */
    private fun requests(path: String) = TestBackend.requests.filter { it.path == "/$path" }

    /**
     * startSearch routes by the user's state: one free search left opens SearchActivity with the
     * text, zero free searches opens OpenVipActivity, and VIP info opens SearchActivity again.
     */
    @Test
    fun launcherLetsVipOrFreeSearchesInElseVipPurchase() {
        Robolectric.buildActivity(Activity::class.java).setup()
        User.get().updateFrom(UserHomeData(userToken = "t1", aiSearchFreeCount = 1))
        SearchActivity.startSearch("她不回消息")
        val free = lastStarted()!!
        assertEquals(SearchActivity::class.java.name, free.component!!.className)
        assertEquals("她不回消息", free.getStringExtra("searchText"))

        User.get().updateFrom(UserHomeData(userToken = "t1", aiSearchFreeCount = 0))
        SearchActivity.startSearch("她不回消息")
        assertEquals(OpenVipActivity::class.java.name, lastStarted()!!.component!!.className)

        User.get().updateFrom(UserHomeData(userToken = "t1", userVipInfo = vip()))
        SearchActivity.startSearch("她不回消息")
        assertEquals(SearchActivity::class.java.name, lastStarted()!!.component!!.className)
    }

    /**
     * The backend supplies three hot tags. Tapping the first one fills searchText, and its reply
     * must contain the word, sent in exactly one chat request.
     */
    @Test
    fun hotTagsLoadAndATapSearchesIt() {
        login("13800030002")
        val a = open()
        assertTrue(waitFor { a.viewModel.hotAdapter.itemCount == 3 })
        val word = a.viewModel.hotAdapter.data[0].item.get()!!
        click(a.findViewById<RecyclerView>(R.id.rv_hot_tags)!!.row(0))
        assertEquals(word, a.viewModel.searchText.value)
        assertTrue(reply(a, word)!!.contains(word))
        assertEquals(1, requests(ApiConstants.GET_SEARCH_CHAT).size)
    }

    /**
     * The keyboard's search action stores the text as history, which is seen both in the adapter
     * and through a fresh SearchRepository; clearing empties both.
     */
    @Test
    fun historyIsStoredShownAndCleared() {
        login("13800030003")
        val a = open()
        val input = a.findViewById<EditText>(R.id.et_search)!!
        input.setText("她不理我")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(waitFor { a.viewModel.historyAdapter.itemCount == 1 })
        assertEquals("她不理我", a.viewModel.historyAdapter.data[0].item.get())
        assertTrue(a.viewModel.hasHistory.get())
        assertEquals(listOf("她不理我"), runBlocking { SearchRepository().getSearchHistory() }!!.map { it.content })

        click(a.findViewById<View>(R.id.btnClearHistory)!!)
        assertTrue(waitFor { a.viewModel.historyAdapter.itemCount == 0 })
        assertFalse(a.viewModel.hasHistory.get())
        assertTrue(runBlocking { SearchRepository().getSearchHistory() }!!.isEmpty())
    }

    @Test
    fun searchGivesAReplyCardAndPagesInTalkSkills() {
        login("13800030004")
        // Two pages of talk skills, so the second is paged in when the list reaches its end.
        TestBackend.handlers[ApiConstants.GET_SURGERY_MORE] = { r ->
            val page = JSONObject(r.body.readUtf8()).getInt("pageNum")
            TestBackend.answer(200, "ok", """{"items":[{"surgeryId":"s$page","title":"第${page}页","positionList":[{"key":1,"value":"话术$page"}]}],"pages":2}""")
        }
        val a = open("约会聊什么")
        assertTrue(reply(a, "约会聊什么")!!.contains("约会聊什么"))
        assertEquals("默认", replyCard(a).findViewById<TextView>(R.id.tv_tone)!!.text.toString())
        val results = a.findViewById<RecyclerView>(R.id.rv_results)!!
        // Laying the list out on each poll lets it reach its end. Exactly two talk-skill requests
        // are expected, one for each page the handler reports.
        assertTrue(waitFor { results.row(0); requests(ApiConstants.GET_SURGERY_MORE).size == 2 })
        // Card, two skills and the trailing load row.
        assertTrue(waitFor { results.adapter!!.itemCount == 4 })
    }

    /**
     * A second tap on the search button with the same text goes to the anew endpoint, and the
     * first chat request is not repeated.
     */
    @Test
    fun searchingTheSameTextAgainAsksAnew() {
        login("13800030005")
        val a = open("约会聊什么")
        reply(a, "约会聊什么")
        click(a.findViewById<View>(R.id.iv_search)!!)
        assertTrue(waitFor { requests(ApiConstants.GET_SEARCH_CHAT_ANEW).size == 1 })
        assertEquals(1, requests(ApiConstants.GET_SEARCH_CHAT).size)
    }

    /**
     * Tone chip 1 and the dialog's third tone each change the reply, which must contain a phrase
     * built from the chosen toneMark. The card's label and the chip selection follow the choice.
     */
    @Test
    fun pickedToneIsUsedForTheReply() {
        login("13800030006")
        val a = open("约会聊什么")
        reply(a, "约会聊什么")
        // More than two chips are needed, since indexes 1 and 2 are both used below.
        assertTrue(waitFor { (a.viewModel.toneAdapter.get()?.itemCount ?: 0) > 2 })
        val chips = a.findViewById<RecyclerView>(R.id.rv_tones)!!
        click(chips.row(1))
        val humour = a.viewModel.toneAdapter.get()!!.data[1].tone.get()!!.toneMark!!
        assertTrue(reply(a, "用${humour}的语气")!!.contains("用${humour}的语气"))
        assertEquals(humour, replyCard(a).findViewById<TextView>(R.id.tv_tone)!!.text.toString())

        // The full tone list (ToneDialog) does the same.
        click(a.findViewById<View>(R.id.iv_tone_all)!!)
        val dialog = a.supportFragmentManager.fragments.filterIsInstance<ArtificialSelectionDialog>().single()
        @Suppress("UNCHECKED_CAST")
        val tones = dialog.requireDialog().findViewById<RecyclerView>(R.id.rvList)!!.adapter as QuickAdapter<ItemKeyboardToneVM>
        val gentle = tones.data[2].keyboardTone.get()!!
        // Invokes the row's click callback directly instead of laying out the dialog's list.
        tones.data[2].onClick.value!!.invoke()
        assertTrue(reply(a, "用${gentle.toneMark}的语气")!!.contains("用${gentle.toneMark}的语气"))
        assertTrue(a.viewModel.toneAdapter.get()!!.data[2].isSelected.get())
    }

    /**
     * After three answered searches the free count is used up. The fourth search opens
     * OpenVipActivity instead of sending, leaving exactly three chat requests recorded.
     */
    @Test
    fun theFourthOfThreeFreeSearchesOpensTheVipPage() {
        login("13800030010")
        val a = open()
        val input = a.findViewById<EditText>(R.id.et_search)!!
        for (text in listOf("她不理我", "约会聊什么", "怎么夸她")) {
            input.setText(text)
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            assertTrue(reply(a, text)!!.contains(text))
        }
        // Each reply brings the server's count of free searches left.
        assertTrue(waitFor { !User.get().hasFreeCountOfAISearch() })
        input.setText("还能问吗")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(OpenVipActivity::class.java.name, lastStarted()!!.component!!.className)
        assertEquals(3, requests(ApiConstants.GET_SEARCH_CHAT).size)
    }

    /**
     * Without VIP, Copy shows a toast, opens OpenVipActivity and leaves the clipboard empty. Once
     * VIP info is added, the reply text is copied.
     */
    @Test
    fun copyingTheReplyNeedsVip() {
        login("13800030007")
        val a = open("她不回消息")
        reply(a, "她不回消息")
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        click(replyCard(a).findViewById<View>(R.id.btnCopy)!!)
        assertEquals("升级VIP后可复制", ShadowToast.getTextOfLatestToast())
        assertEquals(OpenVipActivity::class.java.name, lastStarted()!!.component!!.className)
        assertFalse(clipboard.hasPrimaryClip())

        User.get().updateFrom(UserHomeData(userToken = User.get().id, userVipInfo = vip()))
        click(replyCard(a).findViewById<View>(R.id.btnCopy)!!)
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.contains("她不回消息"))
    }

    /**
     * The reply card's btnTeacher finishes SearchActivity and moves the MainActivity that is
     * already open to page 1.
     */
    @Test
    fun askTeacherOpensTheMentorTab() {
        login("13800030008")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val a = open()
        click(replyCard(a).findViewById<View>(R.id.btnTeacher)!!)
        assertTrue(a.isFinishing)
        assertEquals(1, main.findViewById<ViewPager2>(R.id.vp)!!.currentItem)
    }

    /**
     * Copied text is offered in HomeFragment's quick-search dialog after an ApkRenewal(false)
     * event. The dialog's search button starts SearchActivity with that text.
     */
    @Test
    fun copiedTextIsOfferedForSearch() {
        login("13800030009")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        app.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("", "她说她累了"))
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // Handed to this screen's home tab alone: earlier tests' screens are still on the bus.
        home.onApkRenewal(Events.ApkRenewal(false))
        looper.idle()
        val dialog = home.childFragmentManager.fragments.filterIsInstance<ClipboardQuickSearchDialogFragment>().single().requireDialog()
        assertEquals("她说她累了", dialog.findViewById<TextView>(R.id.tv_content)!!.text.toString())
        click(dialog.findViewById<View>(R.id.btn_search)!!)
        val started = lastStarted()!!
        assertEquals(SearchActivity::class.java.name, started.component!!.className)
        assertEquals("她说她累了", started.getStringExtra("searchText"))
    }
}
