package com.mellador.tiptoe.ui.splash

import android.os.Looper
import android.view.View
import com.mellador.tiptoe.App
import com.mellador.tiptoe.R
import com.mellador.tiptoe.common.Config
import com.mellador.tiptoe.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private fun nextStarted(activity: SplashActivity): String? =
        shadowOf(activity).nextStartedActivity?.component?.className

    private fun consentDialog(activity: SplashActivity): PolicyDialog =
        activity.supportFragmentManager.findFragmentByTag(PolicyDialog::class.java.name) as PolicyDialog

    @Test
    fun firstStartShowsConsentAndAgreeLeadsOn() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Clicks are debounced by clickWithTrigger, so let the clock pass its first second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        consentDialog(activity).dialog!!.findViewById<View>(R.id.siv_agree)!!.performClick()
        assertTrue(App.getInstance().isPrivacyAgreed())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(MainActivity::class.java.name, nextStarted(activity))
    }

    @Test
    fun declineDoesNotGoOn() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Clicks are debounced by clickWithTrigger, so let the clock pass its first second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        consentDialog(activity).dialog!!.findViewById<View>(R.id.siv_turn_down)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertFalse(App.getInstance().isPrivacyAgreed())
        assertEquals(ProtocolActivity::class.java.name, nextStarted(activity))
        assertNull(nextStarted(activity))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun laterStartRunsTheCountdownToMain() {
        App.getInstance().onProtocolAgreed()
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNull(activity.supportFragmentManager.findFragmentByTag(PolicyDialog::class.java.name))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull(nextStarted(activity))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(MainActivity::class.java.name, nextStarted(activity))
        // The app config and, with consent given, the ad config come from the server at start.
        val end = System.currentTimeMillis() + 10_000
        while ((Config.get().appConfig == null || activity.viewModel.adConfig == null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNotNull(Config.get().appConfig?.privacyProtocolUrl)
        assertNotNull(activity.viewModel.adConfig)
    }
}
