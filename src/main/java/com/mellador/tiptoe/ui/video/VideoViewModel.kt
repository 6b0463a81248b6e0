/*
 * Loads the video categories once when the view model is created and publishes them through the
 * categories LiveData, which the tab fragment observes to build its pager. A missing list in the
 * response is published as an empty list, so observers always get a non-null list.
 */
package com.mellador.tiptoe.ui.video

import androidx.lifecycle.MutableLiveData
import com.mellador.tiptoe.api.entity.VideoCategoryInfo
import com.mellador.tiptoe.api.request.UserTokenBody
import com.mellador.tiptoe.base.BaseRepository
import com.mellador.tiptoe.base.viewmodel.BaseRepositoryViewModel
import com.mellador.tiptoe.common.utils.launchRequest
import com.mellador.tiptoe.common.utils.response

/** The video tab: loads the video categories, one list page each. */
class VideoViewModel : BaseRepositoryViewModel<BaseRepository>() {
    val categories = MutableLiveData<List<VideoCategoryInfo>>()

    override fun onCreate() {
        super.onCreate()
        loadCategories()
    }

    fun loadCategories() {
        launchRequest({
            repository.apiService.getVideoCategoryList(UserTokenBody()).response {
                categories.value = data.orEmpty()
            }
        })
    }
}
