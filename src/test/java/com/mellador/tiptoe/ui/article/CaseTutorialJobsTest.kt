/*
 * Drives the tutorial articles feature against the test backend: MainActivity's tutorials tab with
 * its category pages, CaseTutorialListViewModel paging, opening an article and reporting the read,
 * the category dialog, refresh, and search. Responses arrive on other threads, so waitFor polls,
 * each round advancing the main looper 50 ms and sleeping 20 ms, for up to ten seconds. openTab
 * builds the main screen, selects the tab, and returns a Tab once the two category pages exist and
 * the delayed jump back to the first page has run. tearDown logs out, so a user signed in by one
 * test does not change the next.
 */
package com.mellador.tiptoe.ui.article

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.mellador.tiptoe.R
import com.mellador.tiptoe.TestBackend
import com.mellador.tiptoe.api.ApiConstants
import com.mellador.tiptoe.api.response.ArticleCategory
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.ui.article.list.CaseTutorialFragment
import com.mellador.tiptoe.ui.article.list.CaseTutorialListViewModel
import com.mellador.tiptoe.ui.article.search.CaseTutorialSearchActivity
import com.mellador.tiptoe.ui.main.MainActivity
import com.mellador.tiptoe.ui.web.SimpleBrowserActivity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CaseTutorialJobsTest {
    /**
     * Returns quietly on timeout. The assertion that follows reports the failure.
     */
    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * Depth-first search that includes the view itself. It does not look inside a view that
     * already matches.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(type) }
        else -> emptyList()
    }

    private class Tab(val activity: MainActivity, val root: View) {
        /**
         * Looked up on every access, so it follows the pager through rebuilt pages.
         */
        val pager: ViewPager2 get() = root.findViewById<ViewPager2>(R.id.viewPager)!!
        /**
         * Uses the last fragment for the category, so after a refresh it finds the rebuilt page
         * and not an older one still in the manager.
         */
        fun page(categoryId: String) = activity.supportFragmentManager.fragments.filterIsInstance<CaseTutorialFragment>()
            .last { (it.arguments?.getSerializable("data") as ArticleCategory).articleCategoryId == categoryId }
    }

    /** The tutorials tab as the main screen shows it, once its category pages are built. */
    private fun openTab(): Tab {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selects the tab at index 2, where MainCaseTutorialFragment is shown.
        activity.clickTab(2)
        waitFor { activity.supportFragmentManager.fragments.any { it is MainCaseTutorialFragment && it.view != null } }
        val root = activity.supportFragmentManager.fragments.first { it is MainCaseTutorialFragment }.requireView()
        val tab = Tab(activity, root)
        // The stub server returns two categories, so two pages means the tab is built.
        waitFor { (tab.pager.adapter?.itemCount ?: 0) == 2 }
        // The tab jumps back to the first page two seconds after building its pages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return tab
    }

    @After
    fun tearDown() = User.get().logout()

    @Test
    fun categoryTabsLoadFromTheServerAndSwitchPages() {
        val tab = openTab()
        val titles = tab.root.findViewById<View>(R.id.magicIndicator)!!.all(ScaleTransitionPagerTitleView::class.java)
        assertEquals(listOf("聊天入门", "约会技巧"), titles.map { it.text.toString() })
        // Clicking the second title moves the pager to page 1.
        titles[1].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, tab.pager.currentItem)
        // That page lists its own category's articles.
        val page = tab.page("12")
        waitFor { page.viewModel.adapter.data.isNotEmpty() }
        // Category 12 lists only article a3.
        assertEquals(listOf("a3"), page.viewModel.adapter.data.map { it.item.get()?.articleId })
    }

    @Test
    fun aPageListsItsCategoryPageByPage() {
        val vm = CaseTutorialListViewModel()
        vm.initArguments(Bundle().apply { putSerializable("data", ArticleCategory("11", "聊天入门")) })
        vm.onCreate()
        // Reads the list request the view model sent when created. It must ask for category 11,
        // page 1.
        val first = TestBackend.next(ApiConstants.GET_TUTORIAL_ARTICLE_INFO_LIST)!!.body.readUtf8()
        // The request body is passed as the failure message, so a failing run shows what was
        // actually sent.
        assertTrue(first, first.contains("\"tutorialCategoryId\":\"11\"") && first.contains("\"pageNum\":1"))
        waitFor { vm.adapter.data.size == 2 }
        assertEquals(listOf("a1", "a2"), vm.adapter.data.map { it.item.get()?.articleId })
        // The server said one page: the list's end asks for no more.
        vm.loadNextPage()
        // A null here means no second list request was recorded after loadNextPage.
        assertNull(TestBackend.next(ApiConstants.GET_TUTORIAL_ARTICLE_INFO_LIST, 1))
    }

    @Test
    fun openingAnArticleShowsItsPageAndReportsTheRead() {
        // Reads are reported for a signed-in user (one the server knows).
        val api = com.mellador.tiptoe.api.ApiFactory.apiService
        kotlinx.coroutines.runBlocking {
            // Requests an SMS code, then logs in with the code the stub server recorded for that
            // phone and signs the user in with the returned data.
            api.sendSmsValidateCode(com.mellador.tiptoe.api.request.SendSmsValidateCodeBody("13800004444"))
            User.get().updateFrom(api.loginByPhone(com.mellador.tiptoe.api.request.LoginByPhoneBody(
                "13800004444", com.mellador.tiptoe.stubserver.StubServer.lastSmsCode("13800004444")!!, null)).data)
        }
        val tab = openTab()
        val list = tab.page("11").requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // Both articles of category 11 must be laid out before the first one can be clicked.
        waitFor { list.childCount == 2 }
        list.getChildAt(0).performClick()
        val started = shadowOf(tab.activity).nextStartedActivity
        assertEquals(SimpleBrowserActivity::class.java.name, started.component?.className)
        // The browser gets the article's page under the stub server's base URL, with possible
        // extra text after it.
        assertTrue(started.getStringExtra("url")!!.startsWith(com.mellador.tiptoe.stubserver.StubServer.baseUrl() + "/article/a1.html"))
        // Reports go out from the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        val report = TestBackend.next(ApiConstants.GET_TUTORIAL_ARTICLE_INFO_REPORT)
        assertTrue(report!!.body.readUtf8().contains("\"articleId\":\"a1\""))
    }

    @Test
    fun theCategoryDialogPicksAPage() {
        val tab = openTab()
        // btnMore opens CaseTutorialCategoryDialog, which lists one row per category.
        tab.root.findViewById<View>(R.id.btnMore)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = tab.activity.supportFragmentManager.fragments.filterIsInstance<CaseTutorialCategoryDialog>().single()
        val rows = dialog.requireDialog().findViewById<RecyclerView>(R.id.rv)!!
        waitFor { rows.childCount == 2 }
        rows.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, tab.pager.currentItem)
        // Picking a row selects that page and dismisses the dialog.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun refreshLoadsTheCategoriesAgain() {
        val tab = openTab()
        val before = tab.page("11")
        // Clearing the recorded requests drops openTab's category request, so the next check sees
        // only the refresh's request.
        TestBackend.requests.clear()
        tab.root.findViewById<View>(R.id.btnRefresh)!!.performClick()
        assertNotNull(TestBackend.next(ApiConstants.GET_ARTICLE_CATEGORY))
        // The pages are built again from the new answer.
        waitFor { tab.page("11") !== before }
        assertTrue(tab.page("11") !== before)
        // The rebuilt pager still holds the two categories.
        assertEquals(2, tab.pager.adapter!!.itemCount)
    }

    @Test
    fun searchFindsArticlesByKeyword() {
        val activity = Robolectric.buildActivity(CaseTutorialSearchActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etSearch)!!.setText("第一次")
        // Lets any main-looper work the text change posted run before the search is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.findViewById<View>(R.id.btnSearch)!!.performClick()
        waitFor { activity.viewModel.adapter.data.isNotEmpty() }
        // The keyword matches articles a1 and a3.
        assertEquals(listOf("a1", "a3"), activity.viewModel.adapter.data.map { it.item.get()?.articleId })
        activity.findViewById<EditText>(R.id.etSearch)!!.setText("不存在的词")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.findViewById<View>(R.id.btnSearch)!!.performClick()
        // A search with no results sets the empty flag and leaves the list empty.
        waitFor { activity.viewModel.empty.get() }
        assertTrue(activity.viewModel.adapter.data.isEmpty())
    }
}
