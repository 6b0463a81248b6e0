/*
 * Robolectric tests of MainActivity's tab switching. One test taps each bottom-bar view in turn
 * and checks the ViewPager2 page and that view's selected state. The other calls switchToMentor
 * and clickTab directly and checks the page and the view model's aiReply.
 */
package com.mellador.tiptoe.ui.main

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun bottomBarSwitchesTheFourTabs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = activity.findViewById<androidx.viewpager2.widget.ViewPager2>(com.mellador.tiptoe.R.id.vp)!!
        assertEquals(0, pager.currentItem)
        val tabs = listOf(com.mellador.tiptoe.R.id.sll_supervisor, com.mellador.tiptoe.R.id.sll_tutorials,
            com.mellador.tiptoe.R.id.sll_mine, com.mellador.tiptoe.R.id.sll_home)
        // The list starts one past the opening page 0, so tap i should land on page (i + 1) % 4:
        // pages 1, 2 and 3, then the last tap wraps to 0.
        tabs.forEachIndexed { i, id ->
            // Clicks are debounced by clickWithTrigger, so let time pass between taps.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
            activity.findViewById<android.view.View>(id)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals((i + 1) % 4, pager.currentItem)
            assertTrue(activity.findViewById<android.view.View>(id)!!.isSelected)
        }
    }

    @Test
    fun switchToMentorAndClickTabLandOnTheirTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = activity.findViewById<androidx.viewpager2.widget.ViewPager2>(com.mellador.tiptoe.R.id.vp)!!
        // switchToMentor is expected to move to page 1 and pass its text into viewModel.aiReply.
        activity.switchToMentor("她说晚安是什么意思")
        assertEquals(1, pager.currentItem)
        assertEquals("她说晚安是什么意思", activity.viewModel.aiReply.value)
        activity.clickTab(2)
        assertEquals(2, pager.currentItem)
    }
}
