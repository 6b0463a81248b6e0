/*
 * Checks the intimacy screen against the stub backend. The test logs in with an SMS code read back
 * from StubServer and opens IntimacyActivity. It checks that the seek bar starts at the user's
 * stored intimacy, and that a user drag to 80 reaches the view model. After the completion tap it
 * runs the main looper until the activity finishes, then checks that both the local User and a
 * fresh home-info request report 80.
 */
package com.mellador.tiptoe.ui.intimacy

import android.os.Looper
import android.view.View
import android.widget.SeekBar
import com.mellador.tiptoe.R
import com.mellador.tiptoe.TestBackend
import com.mellador.tiptoe.api.ApiConstants
import com.mellador.tiptoe.api.ApiFactory
import com.mellador.tiptoe.api.request.LoginByPhoneBody
import com.mellador.tiptoe.api.request.SendSmsValidateCodeBody
import com.mellador.tiptoe.api.request.UserTokenBody
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class IntimacyJobsTest {
    @After
    fun tearDown() = User.get().logout()

    @Test
    fun theSeekbarSetsIntimacyAndTheServerKeepsIt() = runBlocking {
        val api = ApiFactory.apiService
        val phone = "13800002222"
        api.sendSmsValidateCode(SendSmsValidateCodeBody(phone))
        // The code is read back from StubServer, so the send request for the same number must come
        // first.
        User.get().updateFrom(api.loginByPhone(LoginByPhoneBody(phone, StubServer.lastSmsCode(phone)!!, null)).data)

        val activity = Robolectric.buildActivity(IntimacyActivity::class.java).setup().get()
        val seekbar = activity.findViewById<SeekBar>(R.id.intimacySeekbar)!!
        assertEquals(User.get().intimacy, seekbar.progress)
        // The user drags the bar to 80.
        shadowOf(seekbar).onSeekBarChangeListener.onProgressChanged(seekbar, 80, true)
        assertEquals(80, activity.viewModel.intimacy.get())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.findViewById<View>(R.id.iv_complete_the_setup)!!.performClick()
        // The loop allows up to ten real seconds, advancing the main looper 50 ms and sleeping 20
        // ms each round, because the save finishes off the main thread.
        val end = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue(activity.isFinishing)
        assertEquals(80, User.get().intimacy)
        // Querying the server shows that the value was stored remotely and not only in User.
        assertEquals(80, api.getUserHomeInfo(UserTokenBody()).data?.intimacy)
    }
}
