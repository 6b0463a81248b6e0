package com.mellador.tiptoe.ui.talkskill

import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadState.LoadState
import com.mellador.tiptoe.R
import com.mellador.tiptoe.TestBackend
import com.mellador.tiptoe.api.ApiConstants
import com.mellador.tiptoe.api.response.TalkSkillCategoryInfo
import com.mellador.tiptoe.api.response.UserHomeData
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.ui.search.SearchActivity
import com.mellador.tiptoe.ui.talkskill.detail.TalkSkillDetailActivity
import com.mellador.tiptoe.ui.vip.open.OpenVipActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TalkSkillJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Lets clickWithTrigger's debounce pass, then taps. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun login(vip: Boolean) = User.get().updateFrom(
        UserHomeData(userToken = "tok", userVipInfo = if (vip) UserHomeData.UserVipInfo(1) else null)
    )

    private fun openDetail(categoryId: String) = Robolectric.buildActivity(
        TalkSkillDetailActivity::class.java,
        Intent(app, TalkSkillDetailActivity::class.java)
            .putExtra("data", TalkSkillCategoryInfo(categoryId, categoryName = "开场搭讪"))
            .putExtra(TalkSkillDetailActivity.IS_SEARCH, false)
    ).setup().get()

    /** The copy button on the row that shows this line (rows added above the footer can sit off the top). */
    private fun copyButton(activity: android.app.Activity, line: String): View {
        fun rows(v: View): List<TextView> = when (v) {
            is ViewGroup -> (0 until v.childCount).flatMap { rows(v.getChildAt(it)) }
            is TextView -> if (v.id == R.id.tvContent && v.text.toString() == line) listOf(v) else emptyList()
            else -> emptyList()
        }
        waitFor {
            activity.findViewById<RecyclerView>(R.id.recyclerView)!!.scrollToPosition(0)
            rows(activity.window.decorView).isNotEmpty()
        }
        return (rows(activity.window.decorView).first().parent as View).findViewById<View>(R.id.btnCopy)!!
    }

    @After
    fun tearDown() = User.get().logout()

    @Test
    fun homeShowsServerCategoriesAndHotSearchAndAChipOpensItsList() {
        val activity = Robolectric.buildActivity(TalkSkillActivity::class.java).setup().get()
        val vm = activity.viewModel
        val grid = activity.findViewById<RecyclerView>(R.id.recycleView)!!
        waitFor { grid.childCount == 2 && vm.hotSearchAdapter.get() != null }
        assertEquals(2, vm.recyclerViewAdapter.adapter.itemCount)
        assertEquals(listOf("怎么开场", "她不回消息", "约会聊什么"), vm.hotSearchAdapter.get()!!.data.map { it.item.get() })
        val hint = activity.findViewById<ViewGroup>(R.id.searchBar)!!.getChildAt(0) as TextView
        assertEquals(activity.getString(R.string.talk_skill_search_hint), hint.text.toString())
        // The first category's first sub-category chip opens its list.
        val chips = grid.getChildAt(0).findViewById<RecyclerView>(R.id.recyclerView)!!
        chips.getChildAt(0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TalkSkillDetailActivity::class.java.name, started.component?.className)
        assertEquals("369", (started.getSerializableExtra("data") as TalkSkillCategoryInfo).categoryId)
    }

    @Test
    fun searchBarAsksVisitorsToLogInAndOpensSearch() {
        val activity = Robolectric.buildActivity(TalkSkillActivity::class.java).setup().get()
        val bar = activity.findViewById<View>(R.id.searchBar)!!
        tap(bar)
        assertEquals("com.mellador.tiptoe.ui.login.flash.FlashLoginActivity", shadowOf(activity).nextStartedActivity.component?.className)
        login(vip = false)
        tap(bar)
        assertEquals(SearchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun pagedListShowsErrorRetriesAndLoadsMoreAtTheEnd() {
        login(vip = true)
        var calls = 0
        TestBackend.handlers[ApiConstants.GET_SURGERY_MORE] = {
            if (++calls == 1) TestBackend.answer(500, "busy")
            else {
                TestBackend.handlers.remove(ApiConstants.GET_SURGERY_MORE)
                TestBackend.answer(200, "ok", """{"items":[{"positionList":[{"key":1,"value":"在吗"}]}],"pages":2}""")
            }
        }
        val vm = openDetail("1").viewModel
        waitFor { vm.loadMoreModule.loadState is LoadState.Error }
        assertEquals(0, vm.page)
        vm.loadMoreModule.invokeFailRetry()
        waitFor { vm.adapter.items.isNotEmpty() && vm.loadMoreModule.loadState is LoadState.NotLoading }
        assertEquals(listOf("在吗"), vm.adapter.items.map { it.value })
        // Page 1 said there are two pages; the list's end asks the stand-in server, which has no more.
        vm.loadMoreModule.invokeLoadMore()
        waitFor { vm.loadMoreModule.loadState == LoadState.NotLoading.Complete }
        assertEquals(LoadState.NotLoading.Complete, vm.loadMoreModule.loadState)
        assertEquals(app.getString(R.string.no_more_data), vm.footerText.get())
    }

    @Test
    fun nonVipSeesTheFirstCategoryAndLockedCardsLeadToVip() {
        login(vip = false)
        val activity = openDetail("1")
        val vm = activity.viewModel
        waitFor { vm.categoryAdapter.items.isNotEmpty() && activity.findViewById<View>(R.id.btnUnlock) != null }
        assertEquals(listOf("你好呀，在干嘛呢？", "在想一个有趣的人，然后你就出现了。"), vm.adapter.items.map { it.value })
        assertEquals(listOf("勾起好奇"), vm.categoryAdapter.items.map { it.title })
        tap(activity.findViewById<View>(R.id.btnUnlock)!!)
        assertEquals(OpenVipActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun copyingALineNeedsVip() {
        login(vip = false)
        val activity = openDetail("1")
        val line = "你好呀，在干嘛呢？"
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        tap(copyButton(activity, line))
        assertEquals(OpenVipActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertNull(clipboard.primaryClip)
        login(vip = true)
        tap(copyButton(activity, line))
        assertEquals(line, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
