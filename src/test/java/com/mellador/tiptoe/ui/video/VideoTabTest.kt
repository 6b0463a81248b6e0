/*
 * Hosts VideoFragment in a bare BaseActivity frame and drives it against the test backend. For
 * category c1, a VIDEO_LIST handler serves two pages of its own; every other request is forwarded
 * to the default backend. The test then checks the category titles, loading the next page when
 * scrolled to the end, switching categories from a title, and that tapping a video starts
 * VideoPlayActivity with the whole list and the tapped position. The list() helper always resolves
 * the currently resumed list fragment, so the same calls follow the pager from one category to the
 * next.
 */
package com.mellador.tiptoe.ui.video

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.mellador.tiptoe.R
import com.mellador.tiptoe.TestBackend
import com.mellador.tiptoe.api.ApiConstants
import com.mellador.tiptoe.api.entity.VideoInfo
import com.mellador.tiptoe.base.BaseActivity
import com.mellador.tiptoe.ui.video.list.VideoListFragment
import com.mellador.tiptoe.ui.video.play.VideoPlayActivity
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The video tab, hosted the plain way (no app screen hosts it), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class VideoTabTest {
    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun categoriesShowTheirPagedListsAndATapPlaysTheVideo() {
        // The first category has a full first page, so the list's end asks for the next one.
        TestBackend.handlers[ApiConstants.VIDEO_LIST] = { r ->
            val body = JSONObject(r.body.clone().readUtf8())
            if (body.optString("categoryId") != "c1") TestBackend.forward(r)
            else {
                // The body was parsed from a clone, so a request that is forwarded still carries
                // its unread body.
                val page = body.getInt("pageNum")
                // Page 1 returns 20 items (p1-1 … p1-20) and page 2 returns 3 (p2-1 … p2-3). With
                // "pages":2 the list stops after the second page, for a total of 20 + 3 = 23.
                val items = (1..if (page == 1) 20 else 3).joinToString(",") { """{"mediaId":"p$page-$it","mediaTitle":"第${page}页$it"}""" }
                TestBackend.answer(200, "ok", """{"items":[$items],"pages":2}""")
            }
        }
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val frame = FrameLayout(host).apply { id = View.generateViewId() }
        host.setContentView(frame)
        // commitNow attaches the fragment synchronously, so its view and child fragments can be
        // looked up on the next line.
        host.supportFragmentManager.beginTransaction().add(frame.id, VideoFragment()).commitNow()
        val tab = host.supportFragmentManager.fragments.filterIsInstance<VideoFragment>().single()
        val pager = tab.requireView().findViewById<ViewPager>(R.id.viewPager)!!
        // The pager keeps neighbouring list fragments alive, but only the visible one is resumed;
        // single() picks it and fails if zero or several are resumed.
        fun list() = (tab.childFragmentManager.fragments.filterIsInstance<VideoListFragment>()
            .single { it.isResumed }).requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor { pager.childCount > 0 && (list().adapter?.itemCount ?: 0) > 0 }

        // Walks the view tree depth-first, so the titles come back in layout order, which is also
        // their tab order.
        fun View.titles(): List<ScaleTransitionPagerTitleView> = when (this) {
            is ScaleTransitionPagerTitleView -> listOf(this)
            is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).titles() }
            else -> emptyList()
        }
        val titles = tab.requireView().findViewById<MagicIndicator>(R.id.magicIndicator)!!.titles()
        assertEquals(listOf("聊天技巧", "约会"), titles.map { it.text.toString() })
        assertEquals(20, list().adapter!!.itemCount)
        // Scrolled to its end, the list pages in more.
        list().scrollBy(0, 100_000)
        waitFor { list().adapter!!.itemCount == 23 }
        assertEquals(23, list().adapter!!.itemCount)
        // A title switches the page and its list.
        titles[1].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
        // The second category is not c1, so its single item comes from the forwarded request.
        waitFor { list().adapter?.itemCount == 1 }
        assertEquals(1, list().adapter!!.itemCount)
        // A video opens the player at that video.
        list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The launch from the list is recorded on the application's shadow, not on the host
        // activity's.
        val play = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(VideoPlayActivity::class.java.name, play.component?.className)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        assertEquals("m3", (play.getSerializableExtra("data") as List<VideoInfo>)[play.getIntExtra("position", -1)].mediaId)
    }
}
