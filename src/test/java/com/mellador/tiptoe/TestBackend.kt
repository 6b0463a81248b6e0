package com.mellador.tiptoe

import com.mellador.tiptoe.stubserver.StubServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * One local server for every test in this JVM, set as the app's backend (tiptoe.baseUrl) before
 * the first request. Tests put a handler per path and read the requests it received; a path with
 * no handler is passed on to the stand-in backend server (StubServer), which does the real work.
 */
object TestBackend {
    val handlers = ConcurrentHashMap<String, (RecordedRequest) -> MockResponse>()
    val requests = LinkedBlockingQueue<RecordedRequest>()

    private val server: MockWebServer by lazy {
        MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    // Copied before a test can read (and so empty) the body it is handed.
                    val sent = request.body.clone()
                    requests.add(request)
                    val path = request.path!!.removePrefix("/")
                    return handlers[path]?.invoke(request) ?: forward(request, sent)
                }
            }
            StubServer.start(0)
            start()
            System.setProperty("tiptoe.baseUrl", url("/").toString().removeSuffix("/"))
        }
    }

    private val client by lazy { OkHttpClient() }

    /** Sends a copy of the body on, so a test can still read what the app sent. */
    fun forward(request: RecordedRequest, body: okio.Buffer = request.body.clone()): MockResponse {
        val call = Request.Builder().url(StubServer.baseUrl() + request.path)
            .header("userToken", request.getHeader("userToken") ?: "")
            .header("appHeader", request.getHeader("appHeader") ?: "{}")
            .method(request.method!!, body.readByteArray().toRequestBody("application/json".toMediaType()))
            .build()
        client.newCall(call).execute().use {
            return MockResponse().setResponseCode(it.code).setHeader("Content-Type", "application/json")
                .setBody(it.body!!.string())
        }
    }

    fun reset() {
        server
        handlers.clear()
        requests.clear()
    }

    /** The next request for [path], skipping those the app sends in the background meanwhile. */
    fun next(path: String, seconds: Long = 5): RecordedRequest? {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            val request = requests.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS) ?: return null
            if (request.path!!.removePrefix("/") == path) return request
        }
        return null
    }

    fun answer(code: Int, msg: String, data: String = "null"): MockResponse =
        MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"code":$code,"msg":"$msg","data":$data}""")
}
