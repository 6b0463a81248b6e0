/*
 * Robolectric tests of the home tab in MainActivity as the app opens it, with TestBackend
 * recording and optionally rerouting requests to StubServer. openHome clears the static click
 * guard, builds the activity, waits for the hints, and drains any activities started on the way,
 * so each test's started() sees only its own. The controller is kept so that @After can destroy
 * the activity. Some tests log in first or preset prefs and an unpaid order time, because those
 * decide which banners and popups the home tab shows.
 */
package com.mellador.tiptoe.ui.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.flqy.baselibrary.utils.ClipboardUtils
import com.mellador.tiptoe.R
import com.mellador.tiptoe.TestBackend
import com.mellador.tiptoe.api.ApiConstants
import com.mellador.tiptoe.api.ApiFactory
import com.mellador.tiptoe.api.request.LoginByPhoneBody
import com.mellador.tiptoe.api.request.SendSmsValidateCodeBody
import com.mellador.tiptoe.api.response.TalkSkillCategoryInfo
import com.mellador.tiptoe.common.AppPrefs
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.stubserver.StubServer
import com.mellador.tiptoe.ui.chat.AiChatFragment
import com.mellador.tiptoe.ui.chat.MentorFragment
import com.mellador.tiptoe.ui.chat.VerbalChatActivity
import com.mellador.tiptoe.ui.common.PayFailFragment
import com.mellador.tiptoe.ui.home.dialog.ModeSwitchingDialog
import com.mellador.tiptoe.ui.intimacy.IntimacyActivity
import com.mellador.tiptoe.ui.keyboard.setup.KeyboardActivity
import com.mellador.tiptoe.ui.main.MainActivity
import com.mellador.tiptoe.ui.search.SearchActivity
import com.mellador.tiptoe.ui.search.quicksearch.ClipboardQuickSearchDialogFragment
import com.mellador.tiptoe.ui.talkskill.TalkSkillActivity
import com.mellador.tiptoe.ui.talkskill.detail.TalkSkillDetailActivity
import com.mellador.tiptoe.ui.vip.dialog.LifeMemberDialog
import com.mellador.tiptoe.ui.vip.open.OpenVipActivity
import com.mellador.tiptoe.ui.vip.unpaid.UnpaidOrderDialogFragment
import com.mellador.tiptoe.ui.vip.video.VipVideoActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The home tab's jobs, on the main screen as the app opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    /**
     * Set by openHome; closeMain checks whether it was initialized.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()
    /**
     * The first HomeFragment in the activity's fragment manager; the cast is safe because the
     * filter already matched it.
     */
    private val home get() = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment

    /**
     * Unlike the other waits, this runs only work that is already due without moving the clock, so
     * delayed tasks need an explicit idleFor.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The main screen on its home tab once the hints are in, past the first second's click guard. */
    private fun openHome(): HomeFragment {
        // CommonUtils.isFastClick keeps its last click time across tests while each test's clock restarts.
        CommonUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The hint tags being non-null marks that the home data has arrived.
        waitFor { main.supportFragmentManager.fragments.any { it is HomeFragment && it.viewModel.tags.value != null } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Each read of nextStartedActivity removes it, so this loop empties the queue of
        // activities started while opening.
        while (shadowOf(main).nextStartedActivity != null) Unit
        return home
    }

    /**
     * Clicks first and then advances 1 s, which runs delayed work the click posted.
     */
    private fun click(id: Int) {
        home.requireView().findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Removes and returns the oldest started intent, or null if there is none.
     */
    private fun started(): Intent? = shadowOf(main).nextStartedActivity

    /**
     * Finds a dialog the home tab shows under its class name as the tag, or null if it is not
     * shown.
     */
    private inline fun <reified T> shown(): T? =
        home.childFragmentManager.findFragmentByTag(T::class.java.name) as T?

    private fun login(phone: String) = runBlocking {
        val api = ApiFactory.apiService
        api.sendSmsValidateCode(SendSmsValidateCodeBody(phone))
        User.get().updateFrom(api.loginByPhone(LoginByPhoneBody(phone, StubServer.lastSmsCode(phone)!!, null)).data)
    }

    @After
    fun closeMain() {
        // Its fragments stay on the app-wide EventBus until destroyed.
        if (::controller.isInitialized) controller.pause().stop().destroy()
    }

    @Test
    fun homeLoadsFromTheServerAndPullRefreshReloads() {
        val model = openHome().viewModel
        assertEquals(listOf("试试问：她说在忙怎么回", "试试问：怎么约她出来"), model.tags.value)
        assertEquals(2, model.hotKeywordAdapter.get()!!.itemCount)
        assertEquals(3, model.caseAdapter.itemCount)
        assertTrue(model.vipConfig!!.items.isNotEmpty())
        // Clears the recorded requests so only those sent by the refresh are checked.
        TestBackend.requests.clear()
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(home.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        val paths = listOf(ApiConstants.GET_USER_HOME_INFO, ApiConstants.GET_VIP_CONFIG_INFO,
            ApiConstants.GET_TUTORIAL_ARTICLE_INFO_LIST, ApiConstants.GET_HOT_SEARCH_LIST)
        // Waits without failing, so the assertion that follows reports a timeout.
        waitFor { TestBackend.requests.map { it.path!!.removePrefix("/") }.containsAll(paths) }
        assertTrue(TestBackend.requests.map { it.path!!.removePrefix("/") }.containsAll(paths))
    }

    @Test
    fun theCaseListKeepsOneScrollListenerThroughRebinds() {
        val home = openHome()
        val binding = androidx.databinding.DataBindingUtil.findBinding<com.mellador.tiptoe.databinding.FragmentHomeBinding>(home.requireView())!!
        var scrolled = 0
        // Sets a counting listener, then rebinds twice: a listener added on every bind would count
        // more than once.
        home.viewModel.mArticleVM.mOnScrollListener.set(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) { scrolled++ }
        })
        binding.executePendingBindings()
        binding.invalidateAll()
        binding.executePendingBindings()
        // Collects every RecyclerView in the view tree depth first.
        fun View.lists(): List<RecyclerView> = if (this is RecyclerView) listOf(this)
            else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).lists() } }.orEmpty()
        val list = home.requireView().lists().single { it.adapter === home.viewModel.caseAdapter }
        // dispatchOnScrolled is not public, so one scroll of 10 px is sent by reflection.
        RecyclerView::class.java.getDeclaredMethod("dispatchOnScrolled", Int::class.java, Int::class.java).apply { isAccessible = true }.invoke(list, 0, 10)
        assertEquals(1, scrolled)
    }

    @Test
    fun hintsRotateAndSearchOpensWithOrWithoutTheHint() {
        login("13800007001")
        val home = openHome()
        // Waits until the logged-in user's free AI search count has loaded.
        waitFor { User.get().hasFreeCountOfAISearch() }
        val flipper = home.requireView().findViewById<ViewFlipper>(R.id.hintFlipper)!!
        assertEquals(2, flipper.childCount)
        val shown = flipper.displayedChild
        // 4 s of looper time is enough for the flipper to move to the other hint.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertNotEquals(shown, flipper.displayedChild)

        click(R.id.searchLayout)
        assertEquals(SearchActivity::class.java.name, started()?.component?.className)
        val chips = home.requireView().findViewById<RecyclerView>(R.id.rv_hot_keyword)!!
        // A height spec of 0 is UNSPECIFIED, so the chip row takes its natural height before being
        // laid out.
        chips.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0)
        chips.layout(0, 0, 1000, chips.measuredHeight)
        chips.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val search = started()!!
        assertEquals(SearchActivity::class.java.name, search.component?.className)
        // The first chip opens search with its own text.
        assertEquals("试试问：她说在忙怎么回", search.getStringExtra("searchText"))
    }

    @Test
    fun entriesOpenTheirScreens() {
        openHome()
        val entries = listOf(R.id.siv_keyboard to KeyboardActivity::class.java,
            R.id.ll_intimacy to IntimacyActivity::class.java,
            R.id.siv_custom_speech to VerbalChatActivity::class.java,
            R.id.tv_more_speech to TalkSkillActivity::class.java)
        // Each click's started intent is removed as it is checked, so the next entry sees only its
        // own.
        for ((id, screen) in entries) {
            click(id)
            assertEquals(screen.name, started()?.component?.className)
        }
        // Each category card opens the talk skill detail with its fixed category id.
        val categories = listOf(R.id.sll_chat_up_line to "369", R.id.sll_arouse_curiosity to "386",
            R.id.sll_express_interest to "398", R.id.sll_romantic_sentiment to "447",
            R.id.sll_escalation_of_ambiguity to "418")
        for ((id, category) in categories) {
            click(id)
            val intent = started()!!
            assertEquals(TalkSkillDetailActivity::class.java.name, intent.component?.className)
            assertEquals(category, (intent.getSerializableExtra("data") as TalkSkillCategoryInfo).categoryId)
        }
    }

    /** Lays a list out at phone size, so its rows exist (and the chat's replies type out). */
    private fun RecyclerView.layOut(): RecyclerView = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
    }

    @Test
    fun romanceQuestionsFromTheServerAreAskedOnTheMentorTab() {
        login("13800007011")
        val home = openHome()
        val pager = main.findViewById<ViewPager2>(R.id.vp)!!
        // The tutor help entry moves the main pager to page 1, the mentor.
        click(R.id.siv_tutor_help_back)
        assertEquals(1, pager.currentItem)
        val rows = home.requireView().findViewById<RecyclerView>(R.id.rv_romance)!!
        waitFor { (rows.adapter?.itemCount ?: 0) >= 2 }
        for (i in 0..1) {
            // Returns to the home tab each round, so the romance row can be clicked again.
            main.clickTab(0)
            val row = rows.layOut().findViewHolderForAdapterPosition(i)!!.itemView as TextView
            val question = row.text.toString()
            row.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, pager.currentItem)
            val mentor = main.supportFragmentManager.fragments.filterIsInstance<MentorFragment>().single()
            val chat = mentor.childFragmentManager.fragments.filterIsInstance<AiChatFragment>().single { it.viewModel.sceneId == "AIReply" }
            val list = chat.requireView().findViewById<recycler.KRecyclerView>(R.id.message_list)!!.recyclerView
            // The chat sends a handed-on question 200 ms later.
            waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); list.layOut(); chat.adapter.list.any { it.aiRequestMessage == question } && !chat.adapter.hasTypewriterMessages() }
            // The reply includes the first 16 characters of the question.
            assertTrue(question, chat.adapter.list.single { it.aiRequestMessage == question }.content!!.contains(question.take(16)))
        }
    }

    @Test
    fun modelSwitchStoresTheChosenModel() {
        // Starts from the stored value true, so a false value afterwards proves that saving wrote
        // it.
        AppPrefs.getInstance().putBoolean("is_bean_package", true)
        val home = openHome()
        click(R.id.ll_model)
        val dialog = shown<ModeSwitchingDialog>()!!.dialog!!
        dialog.findViewById<View>(R.id.ivDeepSeek)!!.performClick()
        // Advances 2 s so the save tap is not taken for a fast repeat click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        dialog.findViewById<View>(R.id.ivSave)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AppPrefs.getInstance().getBoolean("is_bean_package", true))
        assertFalse(home.viewModel.isBeanBun.get())
    }

    @Test
    fun bannersShowByTheUserStateAndLeadToPurchase() {
        // An unpaid order expiring 86,400,000 ms, one day, from now, so it is still pending.
        User.get().storeUnpaidOrderTime(System.currentTimeMillis() + 86_400_000L)
        val home = openHome()
        waitFor { home.viewModel.sale.get() && home.viewModel.hasUnpaidOrder.value == true }
        assertEquals(View.VISIBLE, home.requireView().findViewById<View>(R.id.unpaidOrder)!!.visibility)
        click(R.id.ivSale)
        assertEquals(VipVideoActivity::class.java.name, started()?.component?.className)
        click(R.id.unpaidOrder)
        assertNotNull(shown<UnpaidOrderDialogFragment>())
        // Both banners have close buttons; closing them hides the sale and the unpaid order
        // banner.
        click(R.id.btnSaleClose)
        click(R.id.closeUnpaidOrder)
        assertFalse(home.viewModel.sale.get())
        assertEquals(View.GONE, home.requireView().findViewById<View>(R.id.unpaidOrder)!!.visibility)
    }

    @Test
    fun noUpdateOfferedRunsThePopupChain() {
        AppPrefs.getInstance().putBoolean("key_show_unpaid_dialog", true)
        User.get().storeUnpaidOrderTime(System.currentTimeMillis() + 86_400_000L)
        ClipboardUtils.copyText(RuntimeEnvironment.getApplication(), "她说在忙")
        // The update check is answered once the home tab is there to hear it.
        val homeUp = CountDownLatch(1)
        // Holds the update check answer for up to 60 s, until the home tab exists, then forwards
        // it to the normal answer.
        TestBackend.handlers[ApiConstants.GET_APP_UPGRADE_INFO] = { homeUp.await(60, TimeUnit.SECONDS); TestBackend.forward(it) }
        openHome()
        // Releases the held update check once openHome has returned.
        homeUp.countDown()
        waitFor { shown<UnpaidOrderDialogFragment>() != null }
        // Showing the reminder clears this pref, so it shows only once.
        assertFalse(AppPrefs.getInstance().getBoolean("key_show_unpaid_dialog", false))
        // Closing the unpaid order goes on past the floating ball (members only) to the clipboard.
        shown<UnpaidOrderDialogFragment>()!!.dialog!!.findViewById<View>(R.id.ivClose)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val quick = shown<ClipboardQuickSearchDialogFragment>()!!.dialog!!
        assertEquals("她说在忙", quick.findViewById<TextView>(R.id.tv_content)!!.text.toString())
    }

    /** Pays on a VIP page opened from home, which the billing stand-in leaves unpaid, then comes back. */
    private fun <T : FragmentActivity> payUnpaid(page: ActivityController<T>, vararg taps: Int) {
        controller.pause()
        val activity = page.setup().get()
        for (id in taps) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            activity.findViewById<View>(id)!!.performClick()
        }
        waitFor { activity.supportFragmentManager.fragments.any { it is PayFailFragment || it is LifeMemberDialog } }
        page.pause().stop()
        controller.resume()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Continues the reminder's order: paid again by its own method, still unpaid. */
    private fun continueReminder(plan: String, path: String) {
        val reminder = shown<UnpaidOrderDialogFragment>()!!.dialog!!
        assertEquals(plan, reminder.findViewById<TextView>(R.id.tvName)!!.text.toString())
        // Cleared so that next(path) finds only the request made by this payment.
        TestBackend.requests.clear()
        reminder.findViewById<View>(R.id.btnPay)!!.performClick()
        assertNotNull(TestBackend.next(path))
        waitFor { shown<PayFailFragment>() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        shown<PayFailFragment>()!!.dialog!!.findViewById<View>(R.id.ivClose)!!.performClick()
        reminder.findViewById<View>(R.id.ivClose)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anUnpaidOrderOnEitherVipPageIsRemindedOnHome() {
        login("13800007010")
        openHome()
        // The VIP page's default plan by Alipay: back home, the banner opens its reminder.
        payUnpaid(Robolectric.buildActivity(OpenVipActivity::class.java), R.id.vPolicy, R.id.btnPay)
        waitFor { home.viewModel.hasUnpaidOrder.value == true }
        assertEquals(View.VISIBLE, home.requireView().findViewById<View>(R.id.unpaidOrder)!!.visibility)
        click(R.id.unpaidOrder)
        continueReminder("月度会员", ApiConstants.PURCHASE_VIP_BY_ALIPAY)
        // The sale page's permanent plan by WeChat: back home, its reminder pops up.
        click(R.id.ivSale)
        // Builds the sale page from the intent that tapping ivSale started.
        payUnpaid(Robolectric.buildActivity(VipVideoActivity::class.java, started()), R.id.llPayment, R.id.llPolicy, R.id.sivPay)
        continueReminder("永久会员", ApiConstants.PURCHASE_VIP_BY_WX)
    }
}
