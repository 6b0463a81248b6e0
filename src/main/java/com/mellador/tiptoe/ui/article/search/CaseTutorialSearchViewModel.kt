/*
 * Runs keyword searches over tutorial articles and pages the results into a QuickAdapter. search
 * resets the keyword, page, list and empty flag, then calls loadNextPage, which the activity also
 * calls on scroll. hasMore starts false, so scrolling before any search loads nothing.
 */
package com.mellador.tiptoe.ui.article.search

import androidx.databinding.ObservableBoolean
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.viewmodel.BaseRepositoryViewModel
import com.mellador.tiptoe.common.rv.QuickAdapter
import com.mellador.tiptoe.common.utils.launchRequest
import com.mellador.tiptoe.common.utils.response
import com.mellador.tiptoe.ui.article.CaseTutorialRepository
import com.mellador.tiptoe.ui.article.list.ItemCaseTutorialVM

/**
 * Article search by keyword, 20 results a page; the next page loads at the list's end.
 */
class CaseTutorialSearchViewModel : BaseRepositoryViewModel<CaseTutorialRepository>() {

    val adapter by lazy { QuickAdapter<ItemCaseTutorialVM>(R.layout.item_home_case, ArrayList()) }

    /** True once a search found nothing. */
    val empty by lazy { ObservableBoolean(false) }

    private var keyword: String? = null
    private var page = 0
    private var loading = false
    private var hasMore = false

    /** Starts a new search; blank text clears the results. */
    fun search(text: String?) {
        keyword = text?.trim()
        page = 0
        adapter.setItems(emptyList())
        adapter.refresh()
        empty.set(false)
        // A null or blank keyword trims to empty and leaves hasMore false, so loadNextPage returns
        // at once and the list stays cleared.
        hasMore = !keyword.isNullOrEmpty()
        loadNextPage()
    }

    fun loadNextPage() {
        if (loading || !hasMore) return
        loading = true
        // The keyword is captured when the request starts so that its response can be checked
        // against the current keyword.
        val query = keyword
        launchRequest {
            try {
                repository.searchTutorialArticleInfoList(page + 1, query).response {
                    // A newer search has replaced this one.
                    if (query != keyword) return@response
                    page++
                    val articles = data?.items.orEmpty()
                    val start = adapter.data.size
                    adapter.data.addAll(articles.mapIndexed { i, article ->
                        ItemCaseTutorialVM(this@CaseTutorialSearchViewModel, article, start + i)
                    })
                    adapter.notifyItemRangeInserted(start, articles.size)
                    hasMore = articles.isNotEmpty() && page < (data?.pages ?: 0)
                    // This is set only from a response for the current keyword, so a first page
                    // with no items shows the empty state.
                    empty.set(adapter.data.isEmpty())
                }
            } finally {
                loading = false
            }
        }
    }
}
