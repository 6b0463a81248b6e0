/*
 * Saves an emoticon picture that the screen has already loaded as a drawable to a file, and
 * reports the outcome by toast. The emoticon itself comes from the "data" argument. saveEmoticon
 * runs through launchRequest: the bitmap conversion and file write run on the IO dispatcher, then
 * the result is checked back in the request block. Success, a missing file and the error callback
 * all end by setting downloading back to false.
 */
package com.mellador.tiptoe.ui.emoticon.download

import android.graphics.drawable.Drawable
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ImageUtils
import com.mellador.tiptoe.api.entity.EmoticonImageInfo
import com.mellador.tiptoe.base.BaseRepository
import com.mellador.tiptoe.base.viewmodel.BaseRepositoryViewModel
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.utils.launchRequest
import com.mellador.tiptoe.common.utils.saveBitmapToFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadEmoticonViewModel : BaseRepositoryViewModel<BaseRepository>() {

    /**
     * Lazily read once; stays null when the argument is absent or is not an EmoticonImageInfo,
     * because of the safe cast.
     */
    val emoticon: EmoticonImageInfo? by lazy {
        arguments.getParcelable<Parcelable>("data") as? EmoticonImageInfo
    }

    /** true while the picture is being fetched and saved. */
    val downloading = MutableLiveData(false)

    private fun showDownloadFailed() {
        CommonUtils.showToast("下载失败")
        downloading.value = false
    }

    private fun showDownloadSucceeded() {
        CommonUtils.showToast("下载成功")
        downloading.value = false
    }

    fun saveEmoticon(resource: Drawable) {
        launchRequest({
            // Converts the drawable and writes it to a file off the main thread
            val file =
                withContext(Dispatchers.IO) { ImageUtils.drawable2Bitmap(resource).saveBitmapToFile() }
            // A null result and a file that does not exist on disk both count as failure.
            if (file?.exists() == true) {
                showDownloadSucceeded()
            } else {
                showDownloadFailed()
            }
        }, error = {
            showDownloadFailed()
        })
    }
}
