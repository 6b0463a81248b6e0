/*
 * Loads one emoticon set page by page and can save its images. load() wraps each image in a
 * BaseItemViewModel whose click opens DownloadEmoticonDialog, replaces the list on page 1 and
 * appends on later pages, and the footer follows the server's page count. downloadEmoticons()
 * reads only the images already in the list, so pages not yet loaded are not saved.
 */
package com.mellador.tiptoe.ui.emoticon.detail

import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ConcatAdapter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.loadState.LoadState
import com.mellador.tiptoe.ui.common.LoadMoreFooter
import com.mellador.tiptoe.App
import com.mellador.tiptoe.R
import com.mellador.tiptoe.api.entity.EmoticonImageInfo
import com.mellador.tiptoe.api.request.EmoticonInfoBody
import com.mellador.tiptoe.base.BaseRepository
import com.mellador.tiptoe.base.viewmodel.BaseRepositoryViewModel
import com.mellador.tiptoe.base.viewmodel.ToolbarViewModel
import com.mellador.tiptoe.common.rv.BaseItemViewModel
import com.mellador.tiptoe.common.rv.QuickAdapter
import com.mellador.tiptoe.common.utils.launchRequest
import com.mellador.tiptoe.common.utils.response
import com.mellador.tiptoe.ui.emoticon.download.DownloadEmoticonDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * One emoticon set (args "data" = its id, "title"), twenty images a page; a tap on one offers it
 * for download, and downloadEmoticons saves every loaded image to Downloads/Images.
 */
class EmoticonDetailViewModel : BaseRepositoryViewModel<BaseRepository>() {
    /**
     * Lazy, so the title is read from arguments on first use rather than while the view model is
     * constructed.
     */
    val mToolbarVM by lazy { ToolbarViewModel(title = arguments.getString("title").orEmpty(), leftIconClick = { navigateBack() }) }

    val downloadCompleted = MutableLiveData(false)

    private val listAdapter = QuickAdapter<BaseItemViewModel<EmoticonImageInfo>>(R.layout.item_emoticon_image, mutableListOf())

    private val footer = LoadMoreFooter { load(page + 1) }

    val adapter = ConcatAdapter(listAdapter, footer)

    private var page = 0

    override fun onCreate() {
        super.onCreate()
        load(1)
    }

    private fun load(target: Int) {
        footer.loadState = LoadState.Loading
        launchRequest({
            // The set id comes from the "data" argument on every page request.
            repository.apiService.getEmoticonGroupInfo(EmoticonInfoBody(target, arguments.getString("data"))).response({
                val items = data?.items.orEmpty().map { info ->
                    BaseItemViewModel<EmoticonImageInfo>().apply {
                        item.set(info)
                        clickListener.value = { _: View? -> DownloadEmoticonDialog.show(info) }
                    }
                }
                if (target == 1) listAdapter.data.clear()
                listAdapter.data.addAll(items)
                listAdapter.refresh()
                page = target
                // An empty page or the last page ends paging, for example target 2 of 2, or any
                // page when pages is missing.
                footer.loadState = LoadState.NotLoading(items.isEmpty() || target >= (data?.pages ?: target))
            }, {
                footer.loadState = LoadState.Error(IllegalStateException(msg))
            })
        }, {
            footer.loadState = LoadState.Error(it)
        })
    }

    /** Saves the loaded images as JPEG files; downloadCompleted turns true once all are written. */
    fun downloadEmoticons() {
        // Items without an image URL are skipped; when none have one, nothing is started and
        // downloadCompleted stays false.
        val urls = listAdapter.data.mapNotNull { it.item.get()?.expressionImgUrl }
        if (urls.isEmpty()) return
        launchRequest {
            withContext(Dispatchers.IO) {
                val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Images")
                dir.mkdirs()
                // Glide's submit().get() blocks until the bitmap is ready, which is why this loop
                // runs on Dispatchers.IO. A failed load throws and ends the loop, and the files
                // already written stay.
                urls.forEachIndexed { index, url ->
                    val bitmap = Glide.with(App.getInstance()).asBitmap().load(url).submit().get()
                    // The millisecond time plus the index keeps file names apart within one run,
                    // even when two images are written in the same millisecond.
                    FileOutputStream(File(dir, "emoticon_${System.currentTimeMillis()}_$index.jpg")).use {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
                    }
                }
            }
            // Runs after withContext returns, back on the launching context, so it is reached only
            // when every image was written.
            downloadCompleted.value = true
        }
    }
}
