package com.mellador.tiptoe.api

import com.mellador.tiptoe.api.request.LoginByPhoneBody
import com.mellador.tiptoe.api.request.SendSmsValidateCodeBody
import com.mellador.tiptoe.api.request.UserTokenBody
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** SMS code, phone login and home info, through the app's ApiService against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginApiTest {
    @Test
    fun smsCodeLogsInAndHomeInfoFollows() = runBlocking {
        StubServer.start(0)
        System.setProperty("tiptoe.baseUrl", StubServer.baseUrl())
        val api = ApiFactory.apiService
        val phone = "13800001111"

        assertTrue(api.sendSmsValidateCode(SendSmsValidateCodeBody(phone)).isSuccess())
        val code = StubServer.lastSmsCode(phone)!!
        val wrong = if (code == "000000") "000001" else "000000"
        assertFalse(api.loginByPhone(LoginByPhoneBody(phone, wrong, null)).isSuccess())

        val login = api.loginByPhone(LoginByPhoneBody(phone, code, null))
        assertTrue(login.msg, login.isSuccess())
        User.get().updateFrom(login.data)
        assertNotNull(User.get().id)

        val home = api.getUserHomeInfo(UserTokenBody())
        assertTrue(home.msg, home.isSuccess())
        assertEquals(phone, home.data?.phoneNumber)
        assertNull(home.data?.userVipInfo)
        // A code is good once.
        assertFalse(api.loginByPhone(LoginByPhoneBody(phone, code, null)).isSuccess())
    }
}
