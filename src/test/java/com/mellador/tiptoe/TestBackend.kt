package com.mellador.tiptoe

import com.mellador.tiptoe.stubserver.StubServer
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue

/**
 * One local server for every test in this JVM, set as the app's backend (tiptoe.baseUrl) before
 * the first request. Tests put a handler per path and read the requests it received; a path with
 * no handler is passed on to the stand-in server (stubs/server).
 */
object TestBackend {
    val handlers = ConcurrentHashMap<String, (RecordedRequest) -> MockResponse>()
    val requests = LinkedBlockingQueue<RecordedRequest>()

    private val server: MockWebServer by lazy {
        MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    requests.add(request)
                    val path = request.path!!.removePrefix("/")
                    return handlers[path]?.invoke(request) ?: forward(request)
                }
            }
            start()
            System.setProperty("tiptoe.baseUrl", url("/").toString().removeSuffix("/"))
        }
    }

    private val client = OkHttpClient()

    private fun forward(request: RecordedRequest): MockResponse {
        StubServer.start(0)
        val body = request.body.readByteArray().toRequestBody(request.getHeader("Content-Type")?.toMediaTypeOrNull())
        val forwarded = Request.Builder().url(StubServer.baseUrl() + request.path).method(request.method!!, body)
        listOf("userToken", "appHeader").forEach { name -> request.getHeader(name)?.let { forwarded.header(name, it) } }
        client.newCall(forwarded.build()).execute().use { response ->
            return MockResponse().setResponseCode(response.code)
                .setHeader("Content-Type", response.header("Content-Type") ?: "application/json")
                .setBody(response.body!!.string())
        }
    }

    fun reset() {
        server
        handlers.clear()
        requests.clear()
    }

    fun answer(code: Int, msg: String, data: String = "null"): MockResponse =
        MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"code":$code,"msg":"$msg","data":$data}""")
}
