/*
 * Tests MyTimeoutInterceptor and DuplicatedRequestFilterInterceptor against a MockWebServer that
 * is started before each test and shut down after it. post sends a JSON body to /dedup
 * synchronously with optional headers. dedupConfig filters every URL, keys requests on URL plus
 * body, allows no stale responses and uses a 60-second timeout. The dedup tests check that a
 * concurrent duplicate shares one server response, and that a call ending in a 500 or an
 * IOException does not make later identical calls wait. Time bounds on the later calls catch any
 * wait.
 */
package com.mellador.tiptoe.network

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.SocketTimeoutException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class InterceptorsTest {
    private val server = MockWebServer()

    @Before
    fun setUp() = server.start()

    @After
    fun tearDown() = server.shutdown()

    private fun post(client: OkHttpClient, body: String, vararg headers: Pair<String, String>) =
        client.newCall(Request.Builder().url(server.url("/dedup")).apply { headers.forEach { header(it.first, it.second) } }
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute()

    private val dedupConfig = object : DuplicatedRequestFilterInterceptor.RequestConfig {
        override fun isFiltered(url: String) = true
        override fun allowStaleResponse(url: String) = false
        // Copies the body into a buffer and appends it to the URL. For example, two posts of
        // {"q":1} to /dedup share a key. Every request must have a body.
        override fun buildCacheKey(request: Request): String {
            val buffer = okio.Buffer()
            request.body!!.writeTo(buffer)
            return request.url.toString() + buffer.readUtf8()
        }
        override fun getCacheTimeout() = 60_000L
    }

    @Test
    fun timeoutHeaderShortensReadTimeout() {
        val client = OkHttpClient.Builder().addInterceptor(MyTimeoutInterceptor()).build()
        server.enqueue(MockResponse().setBody("late").setHeadersDelay(1, TimeUnit.SECONDS))
        // Each response holds back its headers for one second, longer than the 200 ms header
        // timeout but within OkHttp's default read timeout.
        server.enqueue(MockResponse().setBody("late").setHeadersDelay(1, TimeUnit.SECONDS))

        // The READ_TIMEOUT header of "200" shortens this call's read timeout, so the one-second
        // delay makes it throw SocketTimeoutException.
        val timedOut = runCatching { post(client, "{}", MyTimeoutInterceptor.READ_TIMEOUT to "200") }.exceptionOrNull()
        assertTrue(timedOut is SocketTimeoutException)
        // Without the header the default timeout applies, and the same delayed response is read.
        assertEquals("late", post(client, "{}").body!!.string())
    }

    @Test
    fun waitingDuplicateIsWokenWithTheSharedResponse() {
        val client = OkHttpClient.Builder().addInterceptor(DuplicatedRequestFilterInterceptor(dedupConfig)).build()
        // The dispatcher answers any number of requests, so only requestCount shows whether the
        // second call reached the server.
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) =
                MockResponse().setBody("shared").setHeadersDelay(1, TimeUnit.SECONDS)
        }
        val pool = Executors.newFixedThreadPool(2)
        val start = System.currentTimeMillis()

        val first = pool.submit<String> { post(client, """{"q":1}""").body!!.string() }
        // Blocks until the first request reaches the server, so the second call starts while the
        // first is still in flight.
        server.takeRequest()
        val second = pool.submit<String> { post(client, """{"q":1}""").body!!.string() }

        assertEquals("shared", first.get())
        assertEquals("shared", second.get())
        // A single server request shows that the second call was served the first call's response.
        assertEquals(1, server.requestCount)
        assertTrue(System.currentTimeMillis() - start < 6000)
        pool.shutdown()
    }

    @Test
    fun failedCallNoLongerHoldsBackLaterOnes() {
        val client = OkHttpClient.Builder().addInterceptor(DuplicatedRequestFilterInterceptor(dedupConfig)).build()
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setBody("fresh"))

        // A 500 comes back as a response, not an exception. It must still release its key for the
        // next identical call.
        assertEquals(500, post(client, """{"q":2}""").code)
        val start = System.currentTimeMillis()
        assertEquals("fresh", post(client, """{"q":2}""").body!!.string())
        // Five seconds would not be enough if the second call waited for the failed one's entry to
        // time out.
        assertTrue(System.currentTimeMillis() - start < 5000)
        assertEquals(2, server.requestCount)
    }

    @Test
    fun callThatThrowsNoLongerHoldsBackLaterOnes() {
        val client = OkHttpClient.Builder().retryOnConnectionFailure(false)
            .addInterceptor(DuplicatedRequestFilterInterceptor(dedupConfig)).build()
        // The server drops the connection after reading the request. With retries off, the call
        // throws IOException instead of being sent again.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST))
        server.enqueue(MockResponse().setBody("fresh"))
        // The failed call is still held, as its caller would
        val failed = client.newCall(Request.Builder().url(server.url("/dedup"))
            .post("""{"q":3}""".toRequestBody("application/json".toMediaType())).build())
        assertTrue(runCatching { failed.execute() }.exceptionOrNull() is java.io.IOException)
        val start = System.currentTimeMillis()
        assertEquals("fresh", post(client, """{"q":3}""").body!!.string())
        assertTrue(System.currentTimeMillis() - start < 5000)
        // The failed call was never canceled, so the faster second call cannot be explained by its
        // release.
        assertFalse(failed.isCanceled())
    }
}
