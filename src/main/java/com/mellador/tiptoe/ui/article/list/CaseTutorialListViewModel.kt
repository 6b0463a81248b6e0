/*
 * Pages through one category's tutorial articles and appends each page to a QuickAdapter. Every
 * request goes through loadNextPage, which runs once on create and then from the fragment's scroll
 * listener; the loading and hasMore flags keep one request in flight and stop requests after the
 * last page.
 */
package com.mellador.tiptoe.ui.article.list

import com.mellador.tiptoe.R
import com.mellador.tiptoe.api.ApiResponse
import com.mellador.tiptoe.api.PagedList
import com.mellador.tiptoe.api.response.ArticleCategory
import com.mellador.tiptoe.api.response.ArticleInfo
import com.mellador.tiptoe.base.viewmodel.BaseRepositoryViewModel
import com.mellador.tiptoe.common.rv.QuickAdapter
import com.mellador.tiptoe.common.utils.launchRequest
import com.mellador.tiptoe.common.utils.response
import com.mellador.tiptoe.ui.article.CaseTutorialRepository

/**
 * Articles of one category (argument "data"), 20 a page; the next page loads at the list's end.
 */
class CaseTutorialListViewModel : BaseRepositoryViewModel<CaseTutorialRepository>() {

    private val category: ArticleCategory? by lazy { arguments.getSerializable("data") as? ArticleCategory }

    val adapter by lazy { QuickAdapter<ItemCaseTutorialVM>(R.layout.item_home_case, ArrayList()) }

    private var page = 0
    private var loading = false
    private var hasMore = true

    override fun onCreate() {
        super.onCreate()
        loadNextPage()
    }

    fun loadNextPage() {
        if (loading || !hasMore) return
        loading = true
        launchRequest {
            try {
                repository.getTutorialArticleInfoList(page + 1, category?.articleCategoryId).response {
                    appendPage(this)
                }
            } finally {
                // This sits in finally, so a request that throws still lets the next scroll try
                // again.
                loading = false
            }
        }
    }

    private fun appendPage(res: ApiResponse<PagedList<ArticleInfo>?>) {
        page++
        val articles = res.data?.items.orEmpty()
        val start = adapter.data.size
        // Rows carry absolute indexes: with 20 rows already shown, the new page's rows start at
        // index 20.
        adapter.data.addAll(articles.mapIndexed { i, article -> ItemCaseTutorialVM(this, article, start + i) })
        adapter.notifyItemRangeInserted(start, articles.size)
        // Loading stops when a page comes back empty or page reaches the server's page count; a
        // missing count stops it after this page.
        hasMore = articles.isNotEmpty() && page < (res.data?.pages ?: 0)
    }
}
