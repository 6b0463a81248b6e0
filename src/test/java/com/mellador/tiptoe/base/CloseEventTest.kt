/*
 * Posts a finishAll CloseEvent naming KeptActivity on the default EventBus. It checks that the
 * open BaseActivity subclass finishes while the named one does not, right after the post returns,
 * so delivery must happen on the posting thread.
 */
package com.mellador.tiptoe.base

import com.mellador.tiptoe.common.Events
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The two empty subclasses differ only in class name, which the event matches on.
 */
class PlainActivity : BaseActivity()

class KeptActivity : BaseActivity()

@RunWith(RobolectricTestRunner::class)
class CloseEventTest {
    @Test
    fun finishAllSparesIgnoredActivities() {
        val plain = Robolectric.buildActivity(PlainActivity::class.java).setup().get()
        val kept = Robolectric.buildActivity(KeptActivity::class.java).setup().get()

        EventBus.getDefault().post(Events.CloseEvent("finishAll", KeptActivity::class.java.name))

        assertTrue(plain.isFinishing)
        assertFalse(kept.isFinishing)
    }
}
