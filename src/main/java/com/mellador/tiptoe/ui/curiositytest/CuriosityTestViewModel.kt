/*
 * Pages the tool list into a QuickAdapter joined with a LoadMoreFooter in one ConcatAdapter.
 * refresh() and the footer both go through load(), which replaces the list on page 1 and appends
 * on later pages. It then sets the footer state from the server's page count.
 */
package com.mellador.tiptoe.ui.curiositytest

import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.ConcatAdapter
import com.chad.library.adapter.base.loadState.LoadState
import com.mellador.tiptoe.ui.common.LoadMoreFooter
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.viewmodel.BaseRepositoryViewModel
import com.mellador.tiptoe.base.viewmodel.ToolbarViewModel
import com.mellador.tiptoe.common.rv.QuickAdapter
import com.mellador.tiptoe.common.utils.launchRequest
import com.mellador.tiptoe.common.utils.response

/**
 * The AI tools, ten a page: pull to refresh from page 1, the footer loads the next page until the
 * server has no more.
 */
class CuriosityTestViewModel : BaseRepositoryViewModel<CuriosityTestRepository>() {
    val mToolbarVM = ToolbarViewModel(title = "好奇测试", leftIconClick = { navigateBack() })

    val refreshing = ObservableBoolean(false)

    private val listAdapter = QuickAdapter<ItemCuriosityTestVM>(R.layout.item_curiosity_test, mutableListOf())

    private val footer = LoadMoreFooter { load(page + 1) }

    val adapter = ConcatAdapter(listAdapter, footer)

    /**
     * The last page loaded; it changes only on success, so after a failed next page the retry asks
     * for that same page again.
     */
    private var page = 0

    override fun onCreate() {
        super.onCreate()
        refresh()
    }

    fun refresh() {
        refreshing.set(true)
        load(1)
    }

    private fun load(target: Int) {
        footer.loadState = LoadState.Loading
        launchRequest({
            repository.fetchPage(target).response({
                val items = data?.items.orEmpty().map { ItemCuriosityTestVM(it) }
                if (target == 1) listAdapter.data.clear()
                listAdapter.data.addAll(items)
                listAdapter.refresh()
                page = target
                // A missing page count makes this page the last one. For example, pages 3 with
                // target 3 ends paging, while target 2 leaves more to load.
                val pages = data?.pages ?: target
                footer.loadState = LoadState.NotLoading(items.isEmpty() || target >= pages)
            }, {
                footer.loadState = LoadState.Error(IllegalStateException(msg))
            })
            // Cleared on both the success and the error path, so the pull spinner stops either
            // way.
            refreshing.set(false)
        }, {
            refreshing.set(false)
            footer.loadState = LoadState.Error(it)
        })
    }
}
