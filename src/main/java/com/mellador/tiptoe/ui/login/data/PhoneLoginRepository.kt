/*
 * Wraps three phone-related backend calls: requesting an SMS code, logging in with a phone number
 * and code, and binding a phone number to an existing user token. Each one builds a request body
 * and runs its service call on the IO dispatcher.
 */
package com.mellador.tiptoe.ui.login.data

import com.mellador.tiptoe.api.request.BindPhoneNumberBody
import com.mellador.tiptoe.api.request.LoginByPhoneBody
import com.mellador.tiptoe.api.request.SendSmsValidateCodeBody
import com.mellador.tiptoe.base.BaseRepository
import com.mellador.tiptoe.common.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhoneLoginRepository : BaseRepository() {
    /**
     * Unlike the two login-style calls below, every argument here is non-null and no install data
     * is attached.
     */
    suspend fun bindPhoneNumber(telNum: String, userToken: String, smsValidateCode: String) =
        withContext(Dispatchers.IO) {
            apiService.bindPhoneNumber(
                BindPhoneNumberBody(telNum, userToken, smsValidateCode)
            )
        }

    /**
     * A null phone number is placed into the body unchanged, with no check here.
     */
    suspend fun sendSmsValidateCode(phoneNumber: String?) = withContext(Dispatchers.IO) {
        apiService.sendSmsValidateCode(
            SendSmsValidateCodeBody(
                phoneNumber
            )
        )
    }

    /**
     * Adds Config's install data as the third body field, just as the flash and third-party logins
     * do.
     */
    suspend fun loginByPhone(phoneNumber: String?, validationCode: String?) =
        withContext(Dispatchers.IO) {
            apiService.loginByPhone(
                LoginByPhoneBody(
                    phoneNumber,
                    validationCode,
                    Config.get().installData
                )
            )
        }
}
