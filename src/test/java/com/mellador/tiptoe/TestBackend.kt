package com.mellador.tiptoe

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue

/**
 * One local server for every test in this JVM, set as the app's backend (tiptoe.baseUrl) before
 * the first request. Tests put a handler per path and read the requests it received.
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
                    return handlers[path]?.invoke(request) ?: MockResponse().setResponseCode(404)
                }
            }
            start()
            System.setProperty("tiptoe.baseUrl", url("/").toString().removeSuffix("/"))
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
