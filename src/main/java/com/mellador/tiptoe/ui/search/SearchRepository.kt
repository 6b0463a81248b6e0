package com.mellador.tiptoe.ui.search

import com.mellador.tiptoe.api.ApiResponse
import com.mellador.tiptoe.api.ListData
import com.mellador.tiptoe.api.PagedList
import com.mellador.tiptoe.api.entity.SearchResult
import com.mellador.tiptoe.api.request.SearchBody
import com.mellador.tiptoe.api.request.SearchSurgeryBody
import com.mellador.tiptoe.api.request.SearchTutorialBody
import com.mellador.tiptoe.api.request.UserTokenBody
import com.mellador.tiptoe.api.response.ArticleInfo
import com.mellador.tiptoe.api.response.KeyboardTone
import com.mellador.tiptoe.api.response.SurgeryInfo
import com.mellador.tiptoe.base.BaseRepository
import com.mellador.tiptoe.common.AppPrefs
import com.mellador.tiptoe.db.entity.SearchHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every call switches to Dispatchers.IO, so callers can invoke these from the main thread.
 */
class SearchRepository : BaseRepository() {

    suspend fun getSearchHistory(): MutableList<SearchHistory>? {
        return withContext(Dispatchers.IO) {
            return@withContext database.getSearchHistoryDao().queryAll()?.toMutableList()
        }
    }

    /**
     * 获取全部音色
     */
    suspend fun getAllBaseTone(): ApiResponse<ListData<KeyboardTone>?> {
        return withContext(Dispatchers.IO) {
            apiService.getAllBaseTone(UserTokenBody())
        }
    }

    suspend fun getSurgeryMore(searchContent: String?, page: Int): ApiResponse<PagedList<SurgeryInfo>?> {
        return withContext(Dispatchers.IO) {
            apiService.getSurgeryMore(SearchSurgeryBody(searchContent, null, page))
        }
    }

    suspend fun searchTutorialArticleInfoList(searchContent: String?): ApiResponse<PagedList<ArticleInfo>?> {
        return withContext(Dispatchers.IO) {
            // Asking for page 1 with pageSize 1 returns at most one tutorial article.
            val body = SearchTutorialBody(searchContent, 1)
            body.pageSize = 1
            apiService.searchTutorialArticleInfoList(body)
        }
    }

    suspend fun searchReply(searchContent: String?, toneId: String?): ApiResponse<SearchResult?> {
        return withContext(Dispatchers.IO) {
            // The third argument is "0" when is_bean_package is true or has never been stored,
            // since it defaults to true, and "1" only when it was saved as false.
            apiService.searchReply(SearchBody(searchContent, toneId, if (AppPrefs.getInstance().getBoolean("is_bean_package", true)) "0" else "1"))
        }
    }

}
