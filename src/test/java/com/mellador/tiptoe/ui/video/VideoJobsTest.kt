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
    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun listLoadsOneCategory() {
        TestBackend.reset()
        val vm = VideoListViewModel()
        vm.initArguments(Bundle().apply { putParcelable("data", VideoCategoryInfo("c1", "x")) })
        vm.onCreate()
        waitFor { vm.adapter.itemCount > 0 }
        assertTrue(vm.adapter.itemCount > 0)
        assertTrue(vm.videos.all { it.mediaId != null })
        assertEquals(1, vm.page)
        assertFalse(vm.refreshing.get())
    }

    @Test
    fun rewardAdGrantsUnlocksUntilTheLimit() {
        // A new day: nothing left until an ad is watched.
        assertFalse(VideoUnlockManager.tryConsumeVideoUnlock())
        val play = VideoPlayViewModel()
        val video = VideoInfo()
        play.onRewardAdWatched(video)
        assertTrue(video.unlock)
        // First grant is 10: one spent above, nine left.
        repeat(9) { assertTrue(VideoUnlockManager.tryConsumeVideoUnlock()) }
        assertFalse(VideoUnlockManager.tryConsumeVideoUnlock())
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
        val list = arrayListOf(VideoInfo(), VideoInfo())
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.mellador.tiptoe.ui.video.play.VideoPlayActivity::class.java)
            .putExtra("data", list).putExtra("position", 1)
        val activity = org.robolectric.Robolectric.buildActivity(com.mellador.tiptoe.ui.video.play.VideoPlayActivity::class.java, intent).setup().get()
        assertEquals(2, activity.viewModel.adapter.itemCount)
        assertEquals(1, activity.viewModel.current.get())
    }
}
