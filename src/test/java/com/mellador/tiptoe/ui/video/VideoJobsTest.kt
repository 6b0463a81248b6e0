/*
 * Covers video browsing and the daily unlock quota. VideoJobsTest drives VideoListViewModel and
 * VideoUnlockManager directly. VideoScreenTest opens VideoPlayActivity with an intent that holds a
 * list of VideoInfo under "data" and an index under "position", the same extras the video tab
 * sends. VideoUnlockManager's counters, Config's app config and the User singleton are
 * process-wide state. The reward and quota tests therefore depend on starting from a day with no
 * unlocks left, and the like test logs out at its end.
 */
package com.mellador.tiptoe.ui.video

import android.os.Bundle
import android.os.Looper
import com.mellador.tiptoe.TestBackend
import com.mellador.tiptoe.api.entity.VideoCategoryInfo
import com.mellador.tiptoe.api.entity.VideoInfo
import com.mellador.tiptoe.ui.video.list.VideoListViewModel
import com.mellador.tiptoe.ui.video.play.VideoPlayViewModel
import com.mellador.tiptoe.ui.video.unlock.VideoUnlockManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoJobsTest {
    /**
     * Unlike the shared helper in the user package, this one returns silently on timeout, so each
     * caller makes its own assertion afterwards.
     */
    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun listLoadsOneCategory() {
        // The reset removes handlers that earlier tests installed, so the list request reaches the
        // default backend.
        TestBackend.reset()
        val vm = VideoListViewModel()
        // The category goes in under "data", the key the list screen reads its arguments from.
        // onCreate then starts the first page load.
        vm.initArguments(Bundle().apply { putParcelable("data", VideoCategoryInfo("c1", "x")) })
        vm.onCreate()
        waitFor { vm.adapter.itemCount > 0 }
        assertTrue(vm.adapter.itemCount > 0)
        assertTrue(vm.videos.all { it.mediaId != null })
        // After one successful load the page counter is 1 and the refreshing flag is cleared.
        assertEquals(1, vm.page)
        assertFalse(vm.refreshing.get())
    }

    @Test
    fun rewardAdGrantsUnlocksUntilTheLimit() {
        // A new day: nothing left until an ad is watched.
        assertFalse(VideoUnlockManager.tryConsumeVideoUnlock())
        val play = VideoPlayViewModel()
        val video = VideoInfo()
        // Watching the reward ad unlocks this video at once and grants a batch of unlocks, one of
        // which the video itself uses.
        play.onRewardAdWatched(video)
        assertTrue(video.unlock)
        // First grant is 10: one spent above, nine left.
        repeat(9) { assertTrue(VideoUnlockManager.tryConsumeVideoUnlock()) }
        assertFalse(VideoUnlockManager.tryConsumeVideoUnlock())
        // Thirteen recorded unlocks stay under the limit, and the fourteenth recordUnlock call
        // made by this test reaches it.
        repeat(13) { VideoUnlockManager.recordUnlock() }
        assertFalse(VideoUnlockManager.isUnlockLimitReached())
        VideoUnlockManager.recordUnlock()
        assertTrue(VideoUnlockManager.isUnlockLimitReached())
    }
}

@RunWith(RobolectricTestRunner::class)
class VideoScreenTest {
    @Test
    fun playerPagesTheVideosAndShowsCounters() {
        // Two empty videos with position 1 must give an adapter of two pages with the current
        // index at 1.
        val list = arrayListOf(VideoInfo(), VideoInfo())
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.mellador.tiptoe.ui.video.play.VideoPlayActivity::class.java)
            .putExtra("data", list).putExtra("position", 1)
        val activity = org.robolectric.Robolectric.buildActivity(com.mellador.tiptoe.ui.video.play.VideoPlayActivity::class.java, intent).setup().get()
        assertEquals(2, activity.viewModel.adapter.itemCount)
        assertEquals(1, activity.viewModel.current.get())
    }

    private fun open(list: ArrayList<VideoInfo>, position: Int): com.mellador.tiptoe.ui.video.play.VideoPlayActivity {
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.mellador.tiptoe.ui.video.play.VideoPlayActivity::class.java)
            .putExtra("data", list).putExtra("position", position)
        return org.robolectric.Robolectric.buildActivity(com.mellador.tiptoe.ui.video.play.VideoPlayActivity::class.java, intent).setup().get()
    }

    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) {
            // Advancing the clock by 50 ms per round, rather than only idling, also lets delayed
            // posts run, such as debounced or timed UI updates.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * Filters the activity's fragments by type; the dialogs here are fragments, so this finds the
     * ones currently shown.
     */
    private inline fun <reified T> androidx.fragment.app.FragmentActivity.dialogs() =
        supportFragmentManager.fragments.filterIsInstance<T>()

    @Test
    fun withTheServersConfigTheFirstVideoOffersTheAdWhichUnlocksItsQuotaUntilTheLimitShows() {
        // The app config as the splash loads it from the server.
        val config = kotlinx.coroutines.runBlocking {
            // The real server config is stored in Config, so the player and the test read the same
            // firstTimeVideoRewardCount and rewardAdUnlockVideoTimes.
            com.mellador.tiptoe.api.ApiFactory.apiService.getAppConfig(com.mellador.tiptoe.api.request.UserTokenBody()).data!!
        }
        com.mellador.tiptoe.common.Config.get().appConfig = config
        val quota = config.firstTimeVideoRewardCount
        // 0..quota is inclusive, so the list holds quota + 1 videos and the last one lies just
        // beyond the quota. For example, a quota of 3 gives four videos: indices 0–2 should unlock
        // and index 3 should not.
        val activity = open(ArrayList((0..quota).map { VideoInfo() }), 0)
        val items = activity.viewModel.adapter.data
        // Locked and not VIP: download does nothing, and the ad is offered, not the limit.
        items[0].download()
        assertEquals(0, items[0].downloadCount.get())
        assertTrue(activity.dialogs<com.mellador.tiptoe.ui.video.unlock.VideoLimitedDialog>().isEmpty())
        val ad = activity.dialogs<com.mellador.tiptoe.ui.video.unlock.RewardAdDialog>().single()
        // The clock is moved past the click debounce before the ad button is pressed directly on
        // the dialog's view.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        ad.requireDialog().findViewById<android.view.View>(com.mellador.tiptoe.R.id.btnAd)!!.performClick()
        // After the ad, the same download call succeeds and the count rises from 0 to 1.
        items[0].download()
        assertEquals(1, items[0].downloadCount.get())
        // The ad unlocks the config's quota: this video and the next ones, and no more.
        (1 until quota).forEach { activity.viewModel.onPageSelected(it) }
        assertTrue(activity.viewModel.videos.take(quota).all { it.unlock })
        activity.viewModel.onPageSelected(quota)
        assertFalse(activity.viewModel.videos[quota].unlock)
        // The rest of the day's ads used up: the next locked video shows the limit.
        repeat(config.rewardAdUnlockVideoTimes - 1) { VideoUnlockManager.recordUnlock() }
        // Drains any unlock credits still left, so the next locked page cannot consume one and
        // must show the limit dialog instead.
        while (VideoUnlockManager.tryConsumeVideoUnlock()) Unit
        activity.viewModel.onPageSelected(quota)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.dialogs<com.mellador.tiptoe.ui.video.unlock.VideoLimitedDialog>().size)
    }

    @Test
    fun aVideoIsLikedOnTheServerAndShared() {
        val api = com.mellador.tiptoe.api.ApiFactory.apiService
        val phone = "13800003333"
        kotlinx.coroutines.runBlocking {
            api.sendSmsValidateCode(com.mellador.tiptoe.api.request.SendSmsValidateCodeBody(phone))
            com.mellador.tiptoe.common.User.get().updateFrom(api.loginByPhone(com.mellador.tiptoe.api.request.LoginByPhoneBody(
                phone, com.mellador.tiptoe.stubserver.StubServer.lastSmsCode(phone)!!, null)).data)
        }
        // Gson builds a video with mediaId m2 and three likes. like() raises the displayed count
        // to 4 at once, and likeStatus becomes 1 only after the server answers.
        val video = com.google.gson.Gson().fromJson("{\"mediaId\":\"m2\",\"likeCount\":3}", VideoInfo::class.java)
        val activity = open(arrayListOf(video), 0)
        val item = activity.viewModel.adapter.data[0]
        item.like()
        assertEquals(4, item.likeNum.get())
        waitFor { activity.viewModel.videos[0].likeStatus == 1 }
        assertEquals(1, activity.viewModel.videos[0].likeStatus)
        item.share()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.dialogs<com.mellador.tiptoe.ui.video.share.ShareVideoDialog>().size)
        // A request to VIDEO_ACTION_REPORT whose body contains "type":1 must have been recorded.
        assertTrue(TestBackend.next(com.mellador.tiptoe.api.ApiConstants.VIDEO_ACTION_REPORT)!!.body.readUtf8().contains("\"type\":1"))
        // Logging out keeps this user from leaking into later tests that share the User singleton.
        com.mellador.tiptoe.common.User.get().logout()
    }
}
