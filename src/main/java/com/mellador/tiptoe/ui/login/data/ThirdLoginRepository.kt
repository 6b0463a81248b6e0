/*
 * Logs in through a third-party account by sending the numeric login type and unique id with
 * Config's install data, running on the IO dispatcher.
 */
package com.mellador.tiptoe.ui.login.data

import com.mellador.tiptoe.api.request.LoginByThirdBody
import com.mellador.tiptoe.base.BaseRepository
import com.mellador.tiptoe.common.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ThirdLoginRepository : BaseRepository() {
    /**
     * loginType is passed as a raw Int with no range check here, and a null uniqueId goes into the
     * body unchanged.
     */
    suspend fun loginByThird(loginType: Int, uniqueId: String?) = withContext(Dispatchers.IO) {
        apiService.loginByThird(
            LoginByThirdBody(
                loginType,
                uniqueId,
                Config.get().installData
            )
        )
    }
}
