/*
 * Loads one video list page by page, filtered by the category and keyword read from the arguments,
 * and feeds it to a QuickAdapter. Page 1 replaces the kept list and later pages append to it. The
 * adapter is rebuilt from the whole list each time. loading stops loadMore from overlapping a
 * running request, and hasMore turns false once a page comes back shorter than PAGE_SIZE.
 */
package com.mellador.tiptoe.ui.video.list

import androidx.databinding.ObservableBoolean
import com.mellador.tiptoe.R
import com.mellador.tiptoe.api.entity.VideoCategoryInfo
import com.mellador.tiptoe.api.entity.VideoInfo
import com.mellador.tiptoe.api.request.VideoListBody
import com.mellador.tiptoe.base.BaseRepository
import com.mellador.tiptoe.base.viewmodel.BaseRepositoryViewModel
import com.mellador.tiptoe.common.rv.QuickAdapter
import com.mellador.tiptoe.common.utils.launchRequest
import com.mellador.tiptoe.common.utils.response
import com.mellador.tiptoe.ui.video.play.VideoPlayActivity

/** Videos of one category (arg "data") or keyword (arg "searchText"), page by page. */
class VideoListViewModel : BaseRepositoryViewModel<BaseRepository>() {
    val adapter = QuickAdapter<ItemVideoVM>(R.layout.item_video, mutableListOf())
    val refreshing = ObservableBoolean(false)
    val videos = ArrayList<VideoInfo>()

    private val category: VideoCategoryInfo? get() = arguments.getParcelable("data")
    private val keyword: String? get() = arguments.getString("searchText")

    var page = 0
        private set
    var hasMore = true
        private set
    private var loading = false

    override fun onCreate() {
        super.onCreate()
        refresh()
    }

    fun refresh() = load(1)

    /** Next page, unless one is loading or the last was short. */
    fun loadMore() {
        if (hasMore && !loading) load(page + 1)
    }

    private fun load(pageNum: Int) {
        loading = true
        // Only a first-page load shows the refresh spinner; loading more pages keeps it off.
        refreshing.set(pageNum == 1)
        launchRequest({
            try {
                repository.apiService.getVideoList(VideoListBody(pageNum, category?.categoryId, keyword)).response {
                    val items = data?.items.orEmpty()
                    // The list is cleared only once the new first page has arrived, so the old
                    // items stay on screen while it loads.
                    if (pageNum == 1) videos.clear()
                    videos.addAll(items)
                    page = pageNum
                    // A full page of 20 keeps hasMore true. For example, page 3 returning 7 items
                    // leaves page at 3 and hasMore false, so loadMore stops.
                    hasMore = items.size >= PAGE_SIZE
                    adapter.setItems(videos.map { ItemVideoVM(it, ::play) })
                    adapter.refresh()
                }
            } finally {
                // This runs even when the request throws, so a failed page does not block later
                // loadMore calls or leave the spinner on.
                loading = false
                refreshing.set(false)
            }
        })
    }

    /** Opens the player on this list, starting at the video tapped. */
    fun play(video: VideoInfo) {
        // indexOf compares with equals. A video no longer in the list gives -1, which is clamped
        // so the player starts at the first video.
        VideoPlayActivity.start(videos, videos.indexOf(video).coerceAtLeast(0))
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
