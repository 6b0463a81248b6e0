package com.mellador.tiptoe.ui.video.list

import com.mellador.tiptoe.api.entity.VideoInfo
import com.mellador.tiptoe.common.rv.BaseItemViewModel

/** One cover in a video list; a tap opens the player at this video. */
class ItemVideoVM(video: VideoInfo, private val onOpen: (VideoInfo) -> Unit) : BaseItemViewModel<VideoInfo>() {
    init {
        item.set(video)
    }

    fun open() {
        item.get()?.let(onOpen)
    }
}
