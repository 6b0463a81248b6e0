/*
 * Suspends the caller while removeAccount is sent with a new UserTokenBody on the IO dispatcher,
 * returning the response as-is.
 */
package com.mellador.tiptoe.ui.settings.close

import com.mellador.tiptoe.api.ApiResponse
import com.mellador.tiptoe.api.request.UserTokenBody
import com.mellador.tiptoe.base.BaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CloseAccountRepository : BaseRepository() {
  suspend fun closeAccount(): ApiResponse<Any> = withContext(Dispatchers.IO) {
    apiService.removeAccount(UserTokenBody())
  }
}
