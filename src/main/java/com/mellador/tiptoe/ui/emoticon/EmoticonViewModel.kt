package com.mellador.tiptoe.ui.emoticon

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ConcatAdapter
import com.chad.library.adapter.base.loadState.LoadState
import com.mellador.tiptoe.ui.common.LoadMoreFooter
import com.mellador.tiptoe.R
import com.mellador.tiptoe.api.request.EmoticonSearchBody
import com.mellador.tiptoe.base.BaseRepository
import com.mellador.tiptoe.base.viewmodel.BaseRepositoryViewModel
import com.mellador.tiptoe.base.viewmodel.ToolbarViewModel
import com.mellador.tiptoe.common.rv.QuickAdapter
import com.mellador.tiptoe.common.utils.launchRequest
import com.mellador.tiptoe.common.utils.response

/**
 * Emoticon sets matching the keyword (all sets for an empty one), ten a page; the list footer
 * loads the next page until the server has no more.
 */
class EmoticonViewModel : BaseRepositoryViewModel<BaseRepository>() {
    val mToolbarVM = ToolbarViewModel(title = "表情包", leftIconClick = { navigateBack() })

    val keyword = MutableLiveData("")

    /** true when a search starts; the page then puts the cursor back at the end of the box. */
    val loading = MutableLiveData(false)

    private val listAdapter = QuickAdapter<ItemEmoticonVM>(R.layout.item_emoticon, mutableListOf())

    private val footer = LoadMoreFooter { load(page + 1) }

    val adapter = ConcatAdapter(listAdapter, footer)

    private var page = 0
    private var searched: String? = null

    override fun onCreate() {
        super.onCreate()
        load(1)
    }

    fun search() {
        loading.value = true
        load(1)
    }

    private fun load(target: Int) {
        if (target == 1) searched = keyword.value
        footer.loadState = LoadState.Loading
        launchRequest({
            repository.apiService.getEmoticonGroupList(EmoticonSearchBody(target, searched)).response({
                val items = data?.items.orEmpty().map { ItemEmoticonVM(it) }
                if (target == 1) listAdapter.data.clear()
                listAdapter.data.addAll(items)
                listAdapter.refresh()
                page = target
                footer.loadState = LoadState.NotLoading(items.isEmpty() || target >= (data?.pages ?: target))
            }, {
                footer.loadState = LoadState.Error(IllegalStateException(msg))
            })
        }, {
            footer.loadState = LoadState.Error(it)
        })
    }
}
