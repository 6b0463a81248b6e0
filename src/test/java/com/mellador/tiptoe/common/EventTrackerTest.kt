/*
 * Checks that EventTracker.onEvent sends its event id in the body of a request to the event report
 * path. The handler answers that path so the call does not go on to StubServer.
 */
package com.mellador.tiptoe.common

import android.os.Looper
import com.mellador.tiptoe.TestBackend
import com.mellador.tiptoe.api.ApiConstants
import com.mellador.tiptoe.common.manager.EventTracker
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class EventTrackerTest {
    @Before
    fun setUp() = TestBackend.reset()

    @Test
    fun eventIsReportedToServer() {
        TestBackend.handlers[ApiConstants.EVENT_REPORT] = { TestBackend.answer(200, "ok") }

        EventTracker.onEvent("Search_click_search_button")
        // Idling lets any work EventTracker posted to the main looper run before the request is
        // awaited.
        shadowOf(Looper.getMainLooper()).idle()

        // Takes the first request of any path within 5 s, so the report is expected to be the only
        // request sent.
        val request = TestBackend.requests.poll(5, TimeUnit.SECONDS)!!
        assertEquals("/" + ApiConstants.EVENT_REPORT, request.path)
        assertEquals("Search_click_search_button", JSONObject(request.body.readUtf8()).getString("eventId"))
    }
}
