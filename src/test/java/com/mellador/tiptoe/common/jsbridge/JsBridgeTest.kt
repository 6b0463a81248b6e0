/*
 * Drives JsBridge from the page side by feeding JSON strings to onPageMessage, and reads the
 * bridge's answer from the WebView's last evaluated script. It covers a named handler replying
 * under the page's callbackId, a message without a handler name going to the listener given at
 * construction, and a native send whose page reply is matched back by its generated id.
 */
package com.mellador.tiptoe.common.jsbridge

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JsBridgeTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val webView = WebView(activity)
    private val messages = mutableListOf<String?>()
    /**
     * The default listener records each message and always replies "got it".
     */
    private val bridge = JsBridge(activity, webView) { message, callback ->
        messages.add(message)
        callback.onCallBack("got it")
    }

    /**
     * Idles the main looper first, so any script evaluation posted there has run.
     */
    private fun lastScript(): String {
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(webView).lastEvaluatedJavascript
    }

    @Test
    fun handlerAnswersThePageUnderItsCallbackId() {
        var received: String? = null
        bridge.registerHandler("getAppVersion") { data, callback ->
            received = data
            callback.onCallBack("1.0.1")
        }
        bridge.onPageMessage("""{"handlerName":"getAppVersion","data":{"a":1},"callbackId":"js_7"}""")
        // The data object reaches the handler as its JSON text.
        assertEquals("""{"a":1}""", received)
        val script = lastScript()
        assertTrue(script, script.contains("\"responseId\":\"js_7\"") && script.contains("\"responseData\":\"1.0.1\""))
    }

    @Test
    fun messageWithoutHandlerGoesToTheListener() {
        bridge.onPageMessage("""{"data":"hello","callbackId":"js_1"}""")
        assertEquals(listOf("hello"), messages)
        assertTrue(lastScript().contains("\"responseData\":\"got it\""))
    }

    @Test
    fun pageAnswerReachesTheAppCallback() {
        var answer: String? = null
        bridge.sendWithResponse("ping") { answer = it }
        val sent = lastScript()
        // The native callback id is read out of the sent script; it is "native_" followed by
        // digits.
        val id = Regex("\"callbackId\":\"(native_\\d+)\"").find(sent)!!.groupValues[1]
        // A reply is marked by responseId rather than callbackId, and it is matched to the waiting
        // callback by that id.
        bridge.onPageMessage("""{"responseId":"$id","responseData":"pong"}""")
        assertEquals("pong", answer)
    }
}
