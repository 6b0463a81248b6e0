/*
 * Plays a pageable list of videos in a ViewPager2, opened through start() with the list and a
 * starting position as extras. Each page selection is forwarded to VideoPlayViewModel. The player
 * is paused in onPause and released in onDestroy. While resumed, a receiver listens for
 * download-complete broadcasts and shows a toast only for ids the view model reports, so it is
 * registered in onResume and removed in onPause.
 */
package com.mellador.tiptoe.ui.video.play

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import com.mellador.tiptoe.api.entity.VideoInfo
import com.mellador.tiptoe.base.BaseViewModelActivity
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.databinding.ActivityVideoPlayBinding

class VideoPlayActivity : BaseViewModelActivity<ActivityVideoPlayBinding, VideoPlayViewModel>() {

    /**
     * This is non-null only between onResume and onPause, and is kept so the same instance can be
     * unregistered.
     */
    private var downloadReceiver: DownloadReceiver? = null


    private fun registerDownloadReceiver(): DownloadReceiver {
        val downloadReceiver = DownloadReceiver()
        val intentFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // Any receiver still held is unregistered first, so two never listen at once. The field is
        // not cleared here because onResume overwrites it with the return value.
        this.downloadReceiver?.let {
            unregisterReceiver(it)
        }
        registerReceiver(downloadReceiver, intentFilter)
        return downloadReceiver
    }

    /**
     * This is an inner class so it can read viewModel. Completions from other downloads are
     * ignored, and a missing id falls back to -1.
     */
    private inner class DownloadReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }

            if (intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                if (viewModel.downloadIds().contains(downloadId)) {
                    CommonUtils.showToast("下载成功，已保存至相册~")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                viewModel.onPageSelected(position)
            }
        })
        // Jumps to the tapped video without animation, or to 0 if the extra is missing. The page
        // callback is registered before this call so that the view model sees the jump.
        binding.viewPager.setCurrentItem(intent.getIntExtra("position", 0), false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released only here, because onPause just pauses it so it can resume.
        viewModel.player().release()
    }

    override fun onPause() {
        super.onPause()
        viewModel.pausePlayer()
        unregisterDownloadReceiver()
    }

    override fun onResume() {
        super.onResume()
        downloadReceiver = registerDownloadReceiver()
    }

    private fun unregisterDownloadReceiver() {
        downloadReceiver?.run {
            unregisterReceiver(this)
        }
        downloadReceiver = null
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .transparentNavigationBar()
            .navigationBarDarkIcon(false)
            .init()
    }

    companion object {
        fun start(list: List<VideoInfo>, position: Int) {
            // Starts from whichever activity is on top, so callers need no Context of their own.
            val intent = Intent(ActivityUtils.getTopActivity(), VideoPlayActivity::class.java)
            intent.putExtra("data", CommonUtils.toArrayList(list))
            intent.putExtra("position", position)
            ActivityUtils.startActivity(intent)
        }
    }
}
