package com.mellador.tiptoe.ui.home

import com.mellador.tiptoe.api.ApiResponse
import com.mellador.tiptoe.api.ListData
import com.mellador.tiptoe.api.PagedList
import com.mellador.tiptoe.api.request.ChatTypeBody
import com.mellador.tiptoe.api.request.HotSearchBody
import com.mellador.tiptoe.api.request.TutorialArticleListBody
import com.mellador.tiptoe.api.request.UserTokenBody
import com.mellador.tiptoe.api.response.ArticleInfo
import com.mellador.tiptoe.api.response.ChatTypeData
import com.mellador.tiptoe.api.response.UserHomeData
import com.mellador.tiptoe.api.response.VipConfigData
import com.mellador.tiptoe.base.BaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every call runs on Dispatchers.IO, so callers may start them from the main thread; the calling
 * coroutine suspends until the response arrives.
 */
class HomeRepository : BaseRepository() {

    suspend fun getUserInfo(): ApiResponse<UserHomeData?> {
        return withContext(Dispatchers.IO) {
            apiService.getUserHomeInfo(UserTokenBody())
        }
    }

    suspend fun getVipConfigInfo(): ApiResponse<VipConfigData?> {
        return withContext(Dispatchers.IO) {
            apiService.getVipConfigInfo(UserTokenBody())
        }
    }

    suspend fun getTutorialArticleInfoList(): ApiResponse<PagedList<ArticleInfo>?> {
        return withContext(Dispatchers.IO) {
            val articleInfoListBody = TutorialArticleListBody(1, "-1")
            // Only page 1 is requested, so at most 100 tutorial articles are loaded; any beyond
            // that are never fetched here.
            articleInfoListBody.pageSize = 100
            apiService.getTutorialArticleInfoList(articleInfoListBody)
        }
    }

    suspend fun getSearchHintKeywords(): ApiResponse<ListData<String>?> {
        return withContext(Dispatchers.IO) {
            apiService.getHotSearchList(HotSearchBody(5))
        }
    }

    /**
     * Unlike the other calls, the data type here is declared non-null.
     */
    suspend fun getAIChatInfo(): ApiResponse<ChatTypeData> {
        return withContext(Dispatchers.IO) {
            apiService.getAIChatInfo(ChatTypeBody(3, 1))
        }
    }

}
