/*
 * Turns a paged article response into list item view models and hands them to the home view
 * model's case adapter, so it can be passed directly as a response callback.
 */
package com.mellador.tiptoe.ui.home.vm

import com.mellador.tiptoe.api.ApiResponse
import com.mellador.tiptoe.api.PagedList
import com.mellador.tiptoe.api.response.ArticleInfo
import com.mellador.tiptoe.ui.article.list.ItemCaseTutorialVM

class ArticleListUpdater(private val model: HomeViewModel) :
    (ApiResponse<PagedList<ArticleInfo>>) -> Unit {
    override fun invoke(response: ApiResponse<PagedList<ArticleInfo>>) {
        updateArticles(response)
    }

    fun updateArticles(response: ApiResponse<PagedList<ArticleInfo>>) {
        // Each item gets its list position as its index. A null body or item list returns early,
        // which skips both setItems and refresh.
        response.data?.items?.mapIndexed { index, articleInfo ->
            ItemCaseTutorialVM(null, articleInfo, index)
        }?.let(model.caseAdapter::setItems) ?: return
        model.caseAdapter.refresh()
    }
}
