/*
 * Wraps three tutorial-article requests in suspend functions: the category list, paged articles by
 * category and paged search. Each switches to Dispatchers.IO, so callers on the main thread can
 * await them without blocking.
 */
package com.mellador.tiptoe.ui.article

import com.mellador.tiptoe.api.ApiResponse
import com.mellador.tiptoe.api.PagedList
import com.mellador.tiptoe.api.request.SearchTutorialBody
import com.mellador.tiptoe.api.request.TutorialArticleListBody
import com.mellador.tiptoe.api.request.UserTokenBody
import com.mellador.tiptoe.api.response.ArticleCategory
import com.mellador.tiptoe.api.response.ArticleInfo
import com.mellador.tiptoe.base.BaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CaseTutorialRepository : BaseRepository() {

    /**
     * 获取分类
     */
    suspend fun getArticleCategory(): ApiResponse<List<ArticleCategory>?> =
        withContext(Dispatchers.IO) {
            // The request body is built with no arguments, so it carries only its own defaults;
            // the list inside the response may be null.
            apiService.getArticleCategory(UserTokenBody())
        }

    /**
     * 获取文章列表
     */
    suspend fun getTutorialArticleInfoList(
        page: Int,
        tutorialCategoryId: String?
    ): ApiResponse<PagedList<ArticleInfo>?> = withContext(Dispatchers.IO) {
        // Page and category id are passed through unchecked, and a null category id is sent as
        // null.
        apiService.getTutorialArticleInfoList(
            TutorialArticleListBody(
                page = page,
                tutorialCategoryId = tutorialCategoryId
            )
        )
    }

    suspend fun searchTutorialArticleInfoList(
        page: Int,
        searchContent: String?
    ): ApiResponse<PagedList<ArticleInfo>?> = withContext(Dispatchers.IO) {
        // Returns the same paged ArticleInfo type as the category listing, and null search text is
        // passed through unchanged.
        apiService.searchTutorialArticleInfoList(
            SearchTutorialBody(
                searchContent = searchContent,
                page = page
            )
        )
    }
}
