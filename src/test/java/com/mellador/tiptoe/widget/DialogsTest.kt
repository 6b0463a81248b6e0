/*
 * Checks ConfirmDialog and WarningDialog hosted in a SetKeyboardActivity, advancing time by idling
 * the main looper for whole seconds. ConfirmDialog must call its callback once and leave the
 * fragment manager when confirmed. WarningDialog's button must stay disabled during its 30 s
 * countdown, then call the listener and close. It must also end up enabled after being dismissed
 * and shown again.
 */
package com.mellador.tiptoe.widget

import android.os.Looper
import android.view.View
import com.mellador.tiptoe.R
import com.mellador.tiptoe.ui.keyboard.experience.SetKeyboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun dialogsShowAndReportTheirConfirmButton() {
        val host = Robolectric.buildActivity(SetKeyboardActivity::class.java).setup().get()
        var confirmed = 0
        ConfirmDialog.show(host.supportFragmentManager, "标题", "内容") { confirmed++ }
        idle(2)
        // single() fails unless the show added exactly one ConfirmDialog fragment.
        val confirm = host.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        confirm.dialog!!.findViewById<View>(R.id.confirm)!!.performClick()
        idle(1)
        assertEquals(1, confirmed)
        assertTrue(host.supportFragmentManager.fragments.none { it is ConfirmDialog })

        // The warning's button opens only after its 30 s countdown.
        val warning = WarningDialog(host, "请注意")
        warning.setOnConfirmListener { confirmed++ }
        warning.show()
        val button = warning.findViewById<View>(R.id.btnConfirm)!!
        // After 10 s the button is still disabled; after 35 s in all, past 30, it is enabled.
        idle(10)
        assertFalse(button.isEnabled)
        idle(25)
        assertTrue(button.isEnabled)
        button.performClick()
        assertEquals(2, confirmed)
        assertFalse(warning.isShowing)
    }

    @Test
    fun warningCountsDownOnceShownAndAgainWhenReshown() {
        val host = Robolectric.buildActivity(SetKeyboardActivity::class.java).setup().get()
        val warning = WarningDialog(host, "请注意")
        idle(5)
        warning.show()
        val button = warning.findViewById<View>(R.id.btnConfirm)!!
        idle(10)
        warning.dismiss()
        idle(5)
        // By the end the dialog has been shown 35 s in total but only 25 s since this second show,
        // and the button must be enabled then.
        warning.show()
        idle(25)
        assertTrue(button.isEnabled)
    }
}
