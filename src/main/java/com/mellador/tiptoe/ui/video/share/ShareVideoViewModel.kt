package com.mellador.tiptoe.ui.video.share

import androidx.databinding.ObservableBoolean
import com.mellador.tiptoe.base.viewmodel.BaseLayoutViewModel

/** The video share sheet: loading is on while the cover is fetched for the share card. */
class ShareVideoViewModel : BaseLayoutViewModel() {
    val loading = ObservableBoolean(false)
}
