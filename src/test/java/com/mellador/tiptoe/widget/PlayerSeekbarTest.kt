/*
 * Checks that PlayerSeekbar, with a 60000 ms duration and laid out 400 px wide, reports a seek
 * start on touch-down. It must also report a seek end with the position under the finger when the
 * gesture ends in CANCEL instead of UP.
 */
package com.mellador.tiptoe.widget

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerSeekbarTest {
    @Test
    fun aCancelledDragStillEndsTheSeek() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val seekbar = PlayerSeekbar(activity).apply { duration = 60_000 }
        activity.setContentView(seekbar)
        seekbar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(24, View.MeasureSpec.EXACTLY))
        seekbar.layout(0, 0, 400, 24)
        val seeks = mutableListOf<String>()
        seekbar.onSeekListener = object : PlayerSeekbar.OnSeekListener {
            override fun onSeekStart() { seeks += "start" }
            override fun onSeekEnd(position: Long) { seeks += "end $position" }
        }
        // A scrolling parent takes the gesture over halfway: the bar gets CANCEL, not UP.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_CANCEL to 200f)) {
            seekbar.onTouchEvent(MotionEvent.obtain(0, 0, action, x, 12f, 0))
        }
        // 200 px of a 400 px bar is half of 60000 ms, so the end reports 30000, taken from the
        // last MOVE position that the CANCEL repeats.
        assertEquals(listOf("start", "end 30000"), seeks)
    }
}
