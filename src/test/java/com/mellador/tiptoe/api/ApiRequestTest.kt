/*
 * Exercises BaseRepository's apiService against TestBackend. One call is checked end to end for
 * headers, body fields, signature and parsed data. A failing answer is followed through
 * launchRequest and response into the error callback. Two identical overlapping calls are checked
 * to reach the server only once.
 */
package com.mellador.tiptoe.api

import android.os.Looper
import androidx.lifecycle.ViewModel
import com.mellador.tiptoe.TestBackend
import com.mellador.tiptoe.api.request.AdsTypeBody
import com.mellador.tiptoe.api.response.UserHomeData
import com.mellador.tiptoe.base.BaseRepository
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.utils.launchRequest
import com.mellador.tiptoe.common.utils.response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.security.MessageDigest
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ApiRequestTest {
    private val repository = object : BaseRepository() {}
    private val adsPath = ApiConstants.ADS_CONFIG

    @Before
    fun setUp() {
        TestBackend.reset()
        // Every test starts with the backend reset and the token "token-7" stored; the first test
        // expects that token in both the header and the body.
        User.get().updateFrom(UserHomeData(userToken = "token-7"))
    }

    /**
     * Lowercase hex of the SHA-256 digest: each byte becomes two digits, for example 0x0a gives
     * "0a".
     */
    private fun sha256(text: String) =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /**
     * Skips requests to other paths. The !! fails the test if no ads request arrives within the
     * default 5 s.
     */
    private fun nextRequest(): RecordedRequest = TestBackend.next(adsPath)!!

    @Test
    fun callReachesServerSignedAndReturnsParsedData() = runBlocking {
        TestBackend.handlers[adsPath] = { TestBackend.answer(200, "ok", """{"advertShowType":2,"openAppNum":4}""") }

        val response = withContext(Dispatchers.IO) { repository.apiService.getAdsConfig(AdsTypeBody(1)) }

        assertTrue(response.isSuccess())
        assertEquals(2, response.data?.advertShowType)
        assertEquals(4, response.data?.openAppNum)
        val request = nextRequest()
        assertEquals("POST", request.method)
        assertEquals("token-7", request.getHeader("userToken"))
        assertEquals(3, JSONObject(request.getHeader("appHeader")!!).getInt("appType"))
        val body = request.body.readUtf8()
        val json = JSONObject(body)
        assertEquals(1, json.getInt("advertType"))
        assertEquals("token-7", json.getString("userToken"))
        // Cuts off the trailing sign field and closes the object again, so {"a":1,"sign":"x"}
        // becomes {"a":1}. This requires sign to be the body's last field.
        val unsigned = body.substring(0, body.lastIndexOf(",\"sign\"")) + "}"
        assertEquals(sha256(unsigned), json.getString("sign"))
    }

    @Test
    fun failedResponseReachesErrorBranch() {
        TestBackend.handlers[adsPath] = { TestBackend.answer(401, "login expired") }
        var failure: String? = null
        var success = false
        val viewModel = object : ViewModel() {}

        // The failure lambda reads msg, which is expected to carry the server's message for a
        // non-success code.
        viewModel.launchRequest {
            repository.apiService.getAdsConfig(AdsTypeBody(5)).response({ success = true }, { failure = msg })
        }
        // Any callback posted to the main looper runs only when Robolectric idles it, so the loop
        // idles in 50 ms steps for up to 5 s.
        val deadline = System.currentTimeMillis() + 5000
        while (failure == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        }

        assertEquals("login expired", failure)
        assertTrue(!success)
    }

    @Test
    fun duplicateRequestInFlightIsHeldBack() = runBlocking {
        // The 800 ms delay keeps the first call in flight while the second one starts.
        TestBackend.handlers[adsPath] = {
            Thread.sleep(800)
            TestBackend.answer(200, "ok", """{"advertShowType":1,"openAppNum":9}""")
        }

        val first = async(Dispatchers.IO) { repository.apiService.getAdsConfig(AdsTypeBody(3)) }
        // Waits until the first request has reached the server before starting the second, so the
        // two calls overlap.
        nextRequest()
        val second = async(Dispatchers.IO) { repository.apiService.getAdsConfig(AdsTypeBody(3)) }

        assertEquals(9, first.await().data?.openAppNum)
        assertEquals(9, second.await().data?.openAppNum)
        // No further ads request arrives within 1 s, which means the second call was answered
        // without a second server trip.
        assertNull(TestBackend.next(adsPath, 1))
    }
}
