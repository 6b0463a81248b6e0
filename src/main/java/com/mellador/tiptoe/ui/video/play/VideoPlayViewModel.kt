package com.mellador.tiptoe.ui.video.play

import android.app.DownloadManager
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Environment
import androidx.databinding.ObservableInt
import com.mellador.tiptoe.App
import com.mellador.tiptoe.R
import com.mellador.tiptoe.api.entity.VideoInfo
import com.mellador.tiptoe.api.request.MediaActionBody
import com.mellador.tiptoe.base.BaseRepository
import com.mellador.tiptoe.base.viewmodel.BaseRepositoryViewModel
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.rv.QuickAdapter
import com.mellador.tiptoe.common.utils.launchRequest
import com.mellador.tiptoe.common.utils.response
import com.mellador.tiptoe.ui.video.share.ShareVideoDialog
import com.mellador.tiptoe.ui.video.unlock.RewardAdDialog
import com.mellador.tiptoe.ui.video.unlock.VideoLimitedDialog
import com.mellador.tiptoe.ui.video.unlock.VideoUnlockManager

/**
 * The vertical player over the list passed as arg "data": plays the selected page, likes,
 * downloads (VIP or unlocked) and shares. A non-VIP viewer spends one unlock per video; with none
 * left a reward ad grants more, until the daily limit shows the limit dialog.
 */
class VideoPlayViewModel : BaseRepositoryViewModel<BaseRepository>() {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    val videos: List<VideoInfo> by lazy {
        (arguments.getSerializable("data") as? ArrayList<VideoInfo>) ?: arrayListOf()
    }

    val adapter by lazy {
        QuickAdapter(R.layout.item_video_play, videos.map { ItemVideoPlayVM(it, this) }.toMutableList())
    }

    /** The page on screen, -1 before the first. */
    val current = ObservableInt(-1)

    private val player by lazy { MediaPlayer() }
    private var prepared = false
    private val downloadIds = mutableSetOf<Long>()

    fun player(): MediaPlayer = player

    fun downloadIds(): Collection<Long> = downloadIds

    fun onPageSelected(position: Int) {
        val video = videos.getOrNull(position) ?: return
        current.set(position)
        checkUnlock(video)
        play(video)
    }

    /** Unlocks the video from today's quota, or offers the reward ad, or shows the limit. */
    fun checkUnlock(video: VideoInfo) {
        if (User.get().isVip() || video.unlock) return
        if (VideoUnlockManager.tryConsumeVideoUnlock()) {
            video.unlock = true
        } else if (VideoUnlockManager.isUnlockLimitReached()) {
            VideoLimitedDialog.show()
        } else {
            RewardAdDialog.show { onRewardAdWatched(video) }
        }
    }

    /** The reward ad was watched: grant the quota and spend one on this video. */
    fun onRewardAdWatched(video: VideoInfo) {
        VideoUnlockManager.recordUnlock()
        if (VideoUnlockManager.tryConsumeVideoUnlock()) {
            video.unlock = true
        }
    }

    private fun play(video: VideoInfo) {
        prepared = false
        try {
            player.reset()
            val url = video.mediaUrl ?: return
            player.setDataSource(url)
            player.isLooping = true
            player.setOnPreparedListener {
                prepared = true
                it.start()
            }
            player.prepareAsync()
        } catch (e: Exception) {
            CommonUtils.log("VideoPlay", e.message)
        }
    }

    fun pausePlayer() {
        if (prepared && player.isPlaying) player.pause()
    }

    override fun onResume() {
        super.onResume()
        if (prepared && !player.isPlaying) player.start()
    }

    /** A second like of a liked video is not sent (the server would toggle it off). */
    fun likeVideo(video: VideoInfo) {
        if (video.likeStatus == 1) return
        launchRequest({
            repository.apiService.likeVideo(MediaActionBody(video.mediaId)).response {
                video.likeStatus = data ?: 1
            }
        })
    }

    /** Queues the file with the system download manager; completion is toasted by the screen. */
    fun downloadVideo(video: VideoInfo) {
        val url = video.mediaUrl ?: return
        try {
            val request = DownloadManager.Request(Uri.parse(url))
                .setTitle(video.mediaTitle ?: "video")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_MOVIES, "${video.mediaId ?: System.currentTimeMillis()}.mp4")
            val manager = App.getInstance().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadIds.add(manager.enqueue(request))
            CommonUtils.showToast("开始下载")
        } catch (e: Exception) {
            CommonUtils.showToast("下载失败")
            return
        }
        report(video, TYPE_DOWNLOAD)
    }

    fun shareVideo(video: VideoInfo) {
        ShareVideoDialog.show(video)
        report(video, TYPE_SHARE)
    }

    private fun report(video: VideoInfo, type: Int) {
        launchRequest({
            repository.apiService.reportVideoAction(MediaActionBody(video.mediaId, type))
        }) { }
    }

    override fun onCleared() {
        super.onCleared()
        player.release()
    }

    companion object {
        const val TYPE_SHARE = 1
        const val TYPE_DOWNLOAD = 2
    }
}
