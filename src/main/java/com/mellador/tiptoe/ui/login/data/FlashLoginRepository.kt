/*
 * Sends a flash-login token to the backend together with the install data held by Config, and
 * returns the service's response.
 */
package com.mellador.tiptoe.ui.login.data

import com.mellador.tiptoe.api.request.LoginByFlashMobileBody
import com.mellador.tiptoe.base.BaseRepository
import com.mellador.tiptoe.common.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FlashLoginRepository : BaseRepository() {

    /**
     * Runs on the IO dispatcher, so callers may start it from the main thread. A null token goes
     * into the body unchanged, and the result is whatever apiService.loginByFlashMobile returns.
     */
    suspend fun loginByFlashMobile(flashValidateToken: String?) = withContext(Dispatchers.IO) {
        apiService.loginByFlashMobile(
            LoginByFlashMobileBody(
                flashValidateToken,
                Config.get().installData
            )
        )
    }

}
