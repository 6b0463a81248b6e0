/*
 * Loads one page of ten AI tool entries from the server on the IO dispatcher. It returns the
 * wrapped paged response for the caller to unpack.
 */
package com.mellador.tiptoe.ui.curiositytest

import com.mellador.tiptoe.api.ApiResponse
import com.mellador.tiptoe.api.PagedBody
import com.mellador.tiptoe.api.PagedList
import com.mellador.tiptoe.api.entity.AiToolInfo
import com.mellador.tiptoe.base.BaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CuriosityTestRepository : BaseRepository() {

    // Fetch Server page data.
    suspend fun fetchPage(page: Int): ApiResponse<PagedList<AiToolInfo>?> {
        return withContext(Dispatchers.IO) {
            apiService.getSysAiToolList(PagedBody(page, 10))
        }
    }

}
