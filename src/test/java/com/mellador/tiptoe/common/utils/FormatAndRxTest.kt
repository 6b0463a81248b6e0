/*
 * Pins the output of both duration formatters and checks that
 * SchedulersCompat.httpResultTransformer turns an unsuccessful ApiResponse into an ApiException
 * that carries its code.
 */
package com.mellador.tiptoe.common.utils

import android.os.Looper
import com.mellador.tiptoe.api.ApiException
import com.mellador.tiptoe.api.ApiResponse
import com.mellador.tiptoe.network.SchedulersCompat
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FormatAndRxTest {
    @Test
    fun durationsFormat() {
        // 3,725,000 ms is 1 h 2 min 5 s. 59,999 ms gives "00:59", so the leftover 999 ms is
        // dropped and the hour field is left out under one hour.
        assertEquals("01:02:05", TimeFormatter.formatDuration(3_725_000))
        assertEquals("00:59", TimeFormatter.formatDuration(59_999))
        assertEquals("02:05:43", TimeFormatter2.formatDuration(3_725_430))
    }

    @Test
    fun httpTransformerTurnsAFailedResponseIntoAnError() {
        val seen = mutableListOf<Any>()
        // The 200 response passes through as its data "a". The 403 response becomes an error
        // carrying code 403, which ends the stream.
        Observable.just(ApiResponse(200, "ok", "a"), ApiResponse(403, "no", null))
            .compose(SchedulersCompat.httpResultTransformer())
            .subscribe({ seen += it.data!! }, { seen += (it as ApiException).code })
        val end = System.currentTimeMillis() + 5000
        // The transformer can move work to other threads, so the test polls while draining the
        // main looper until both results are seen.
        while (seen.size < 2 && System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(listOf<Any>("a", 403), seen)
    }
}
