/*
 * Backs one page of the video player. It holds the video and observable counters for likes,
 * downloads and shares. Each action bumps its counter locally and passes the video on to the
 * shared VideoPlayViewModel.
 */
package com.mellador.tiptoe.ui.video.play

import androidx.databinding.ObservableInt
import com.mellador.tiptoe.api.entity.VideoInfo
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.rv.BaseItemViewModel

class ItemVideoPlayVM(video: VideoInfo, val playerVM: VideoPlayViewModel) :
    BaseItemViewModel<VideoInfo>() {

    init {
        item.set(video)
    }

    /**
     * These are lazy, so each counter is seeded from the constructor's video only once, on first
     * read, and later edits to that video do not reach it.
     */
    val likeStatus by lazy { ObservableInt(video.likeStatus) }
    val likeNum by lazy { ObservableInt(video.likeCount) }
    val downloadCount by lazy { ObservableInt(video.downloadCount) }
    val shareCount by lazy { ObservableInt(video.shareCount) }

    fun like() {
        // A like cannot be undone here. Once likeStatus is 1, further taps return early, so
        // repeated taps never inflate likeNum.
        if (likeStatus.get() == 1) return
        item.get()?.also {
            likeStatus.set(1)
            likeNum.set(likeNum.get() + 1)
            playerVM.likeVideo(it)
        }
    }

    fun download() {
        item.get()?.also {
            //是会员或者已解锁的视频都能下载
            if (User.get().isVip() || it.unlock) {
                downloadCount.set(downloadCount.get() + 1)
                playerVM.downloadVideo(it)
            }
        }
    }

    fun share() {
        item.get()?.also {
            // Unlike like(), sharing has no guard, so every tap adds one and calls shareVideo
            // again.
            shareCount.set(shareCount.get() + 1)
            playerVM.shareVideo(it)
        }
    }
}
