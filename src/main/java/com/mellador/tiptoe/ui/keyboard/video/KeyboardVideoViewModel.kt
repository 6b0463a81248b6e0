package com.mellador.tiptoe.ui.keyboard.video

import com.mellador.tiptoe.base.viewmodel.BaseLayoutViewModel

/**
 * The keyboard video guide: back goes through the page's clicks, playback through the video
 * controls.
 */
class KeyboardVideoViewModel : BaseLayoutViewModel() {

    private val videoControlViewModel = VideoControlViewModel()

    fun getVideoControlViewModel(): VideoControlViewModel = videoControlViewModel
}
