/*
 * A Robolectric test that opens CuriosityTestActivity, waits for the tool list to load, clicks the
 * second row, and checks that it starts a view intent for that tool's page under StubServer's base
 * URL.
 */
package com.mellador.tiptoe.ui.curiositytest

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.mellador.tiptoe.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CuriosityTestJobsTest {
    @Test
    fun listsTheAiToolsAndOpensOne() {
        val activity = Robolectric.buildActivity(CuriosityTestActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The wait is bounded at 10 seconds of wall time, advancing the main looper 50 ms per
        // round.
        val end = System.currentTimeMillis() + 10_000
        // Two tools and the footer.
        while (!(list.adapter!!.itemCount == 3 && list.childCount >= 2) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // Loading has ended, so the refresh indicator is off.
        assertEquals(false, activity.viewModel.refreshing.get())
        // Advances 2 s so the click below is not taken for a fast repeat click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        list.getChildAt(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(com.mellador.tiptoe.stubserver.StubServer.baseUrl() + "/tool/x2.html", started.dataString)
    }
}
