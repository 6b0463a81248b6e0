/*
 * Robolectric tests of the emoticon screens: the group list with its search, a group's detail
 * grid, and the download dialog. login writes a UserHomeData into the User singleton without
 * calling the server; the vip flag decides whether it has VIP info. The waitFor here returns
 * nothing, so a timeout does not fail by itself and the assertions that follow catch it. The user
 * is logged out after each test.
 */
package com.mellador.tiptoe.ui.emoticon

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.mellador.tiptoe.R
import com.mellador.tiptoe.api.entity.EmoticonImageInfo
import com.mellador.tiptoe.api.response.UserHomeData
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.ui.emoticon.detail.EmoticonDetailActivity
import com.mellador.tiptoe.ui.emoticon.download.DownloadEmoticonDialog
import com.mellador.tiptoe.ui.vip.open.OpenVipActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EmoticonJobsTest {
    /**
     * Polls for up to 10 seconds, advancing the main looper 50 ms and sleeping 20 ms each round.
     */
    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * Advances 2 s first so the fast-click guard lets the tap through, then runs what it posted.
     */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A VIP user has UserVipInfo(1); a non-VIP user has none.
     */
    private fun login(vip: Boolean) = User.get().updateFrom(
        UserHomeData(userToken = "tok", userVipInfo = if (vip) UserHomeData.UserVipInfo(1) else null)
    )

    /**
     * Opens the detail screen for group id with a title extra, as the list does when a group is
     * tapped.
     */
    private fun openDetail(id: String) = Robolectric.buildActivity(EmoticonDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), EmoticonDetailActivity::class.java).putExtra("data", id).putExtra("title", "开心")
    ).setup().get()

    @After
    fun tearDown() = User.get().logout()

    @Test
    fun groupsListSearchAndOpenTheirDetail() {
        val activity = Robolectric.buildActivity(EmoticonActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Two groups and the footer.
        waitFor { list.adapter!!.itemCount == 3 }
        // Enters a keyword and sends the search action the keyboard would send.
        activity.findViewById<EditText>(R.id.etSearch)!!.apply {
            setText("晚安")
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        // One matching group plus the footer, with both rows attached.
        waitFor { list.adapter!!.itemCount == 2 && list.childCount == 2 }
        assertEquals("晚安", activity.viewModel.keyword.value)
        list.getChildAt(0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(EmoticonDetailActivity::class.java.name, started.component?.className)
        // The row passes the group's id to the detail screen as the "data" extra.
        assertEquals("e2", started.getStringExtra("data"))
    }

    @Test
    fun detailShowsTheGroupsImagesAndOffersOneForDownload() {
        val activity = openDetail("e1")
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Waits for two images plus the footer, with at least two rows attached.
        waitFor { grid.adapter!!.itemCount == 3 && grid.childCount >= 2 }
        grid.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DownloadEmoticonDialog>().single()
        // The tapped image at position 1 is the one the dialog offers.
        assertEquals("e1-2", dialog.viewModel.emoticon?.expressionId)
    }

    @Test
    fun savingNeedsVipAndSavesTheImage() {
        login(vip = false)
        val activity = openDetail("e1")
        // Without VIP, saving opens the VIP purchase screen instead of saving.
        tap(activity.findViewById<View>(R.id.ivSave)!!)
        assertEquals(OpenVipActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)

        login(vip = true)
        // An inline image given as a data URI.
        val png = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="
        DownloadEmoticonDialog.show(EmoticonImageInfo("x", png))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DownloadEmoticonDialog>().single()
        tap(dialog.requireDialog().findViewById<View>(R.id.btnDownload)!!)
        // Waits until the dialog reports that downloading has ended.
        waitFor { dialog.viewModel.downloading.value == false }
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast())
    }
}
