/*
 * Checks the keyboard features through Robolectric and the stub backend: the setup guide through
 * system settings, saving key order, the input-method service writing replies into another field,
 * the try-out chat, the model-switch dialog, the video guide and the AI warning. The helpers keep
 * the main looper running while background work finishes. waitFor repeats idle plus a short real
 * sleep until a condition holds, and awaitRequest drains TestBackend.requests until a matching
 * path appears. Preferences are written to AppPrefs before an activity is built, so it reads them
 * on creation.
 */
package com.mellador.tiptoe.ui.keyboard

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.mellador.tiptoe.R
import com.mellador.tiptoe.TestBackend
import com.mellador.tiptoe.api.ApiConstants
import com.mellador.tiptoe.api.ApiFactory
import com.mellador.tiptoe.api.request.LoginByPhoneBody
import com.mellador.tiptoe.api.request.SendSmsValidateCodeBody
import com.mellador.tiptoe.api.request.UserTokenBody
import com.mellador.tiptoe.api.response.UserHomeData
import com.mellador.tiptoe.common.AppPrefs
import com.mellador.tiptoe.common.Config
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.ime.BringForegroundActivity
import com.mellador.tiptoe.ime.IMEService
import com.mellador.tiptoe.ime.adapter.KeysAdapter
import com.mellador.tiptoe.stubserver.StubServer
import com.mellador.tiptoe.ui.keyboard.dialog.NoviceGuideDialog
import com.mellador.tiptoe.ui.keyboard.experience.KeyboardExperienceActivity
import com.mellador.tiptoe.ui.keyboard.experience.KeyboardExperienceViewModel
import com.mellador.tiptoe.ui.keyboard.experience.SetKeyboardActivity
import com.mellador.tiptoe.ui.keyboard.setup.KeyboardActivity
import com.mellador.tiptoe.ui.keyboard.sort.KeyboardSortActivity
import com.mellador.tiptoe.ui.home.dialog.ModeSwitchingDialog
import com.mellador.tiptoe.ui.keyboard.video.KeyboardVideoActivity
import com.mellador.tiptoe.ui.vip.open.OpenVipActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class KeyboardJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * With 0 seconds, only tasks that are already due run. Larger values advance the simulated
     * clock so that delayed posts fire.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * The wait is capped at ten real seconds because network calls finish on other threads. The
     * sleep gives them time, while idle delivers their results on the main thread. The final
     * assert fails the test on timeout.
     */
    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(cond())
    }

    /** The body of the next request to [path], letting the main looper run the app meanwhile. */
    private fun awaitRequest(path: String): String {
        var body: String? = null
        waitFor {
            // Each poll removes one recorded request, and requests for other paths are dropped. So
            // a matching request taken earlier cannot be found again. The leading slash is
            // stripped so that a path given without one still matches.
            TestBackend.requests.poll()?.let { if (it.path!!.removePrefix("/") == path) body = it.body.readUtf8() }
            body != null
        }
        return body!!
    }

    /**
     * runBlocking runs both API calls in order on the test thread before User is updated.
     */
    private fun login(phone: String) = runBlocking {
        ApiFactory.apiService.sendSmsValidateCode(SendSmsValidateCodeBody(phone))
        User.get().updateFrom(ApiFactory.apiService.loginByPhone(LoginByPhoneBody(phone, StubServer.lastSmsCode(phone)!!, null)).data)
    }

    @Test
    fun setupGuideOpensSettingsThenMovesOnOnceEnabledAndSelected() {
        val guide = Robolectric.buildActivity(KeyboardActivity::class.java).setup()
        idle(2)
        guide.get().findViewById<View>(R.id.siv_open_keyboard)!!.performClick()
        // Tapping the open-keyboard item hands off to the system input-method settings.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(guide.get()).nextStartedActivity.action)
        // Returning while the keyboard is not yet enabled starts nothing.
        guide.pause().resume()
        assertNull(shadowOf(guide.get()).nextStartedActivity)

        val ime = InputMethodInfo(app.packageName, IMEService::class.java.name, "tiptoe", null)
        // With the service listed as an enabled input method, the next resume moves on to
        // SetKeyboardActivity.
        shadowOf(app.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(listOf(ime))
        guide.pause().resume()
        assertEquals(SetKeyboardActivity::class.java.name, shadowOf(guide.get()).nextStartedActivity.component?.className)

        val step2 = Robolectric.buildActivity(SetKeyboardActivity::class.java).setup().get()
        assertNull(shadowOf(step2).nextStartedActivity)
        // The step only advances once the service is the default input method and the window
        // regains focus.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, ime.id)
        step2.onWindowFocusChanged(true)
        assertEquals(KeyboardExperienceActivity::class.java.name, shadowOf(step2).nextStartedActivity.component?.className)
    }

    @Test
    fun keyOrderIsSavedAndShownAgain() {
        login("13800001201")
        val sort = Robolectric.buildActivity(KeyboardSortActivity::class.java).setup().get()
        val adapter = sort.viewModel.draggableAdapter
        // Keys load asynchronously, so they are not read until the list has filled.
        waitFor { adapter.items.isNotEmpty() }
        val ids = adapter.items.map { it.item.get()!!.toneId }.toMutableList()
        // Two neighbouring keys that may move trade places, as a drag does.
        val at = (0 until ids.size - 1).first { i -> (i..i + 1).all { adapter.items[it].item.get()!!.editStatus == 1 } }
        adapter.dataMove(at, at + 1)
        // ids gets the same swap, so it holds the order expected after the save.
        ids.add(at + 1, ids.removeAt(at))
        idle(2)
        sort.findViewById<View>(R.id.iv_save)!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.keyboard_sort_saved), ShadowToast.getTextOfLatestToast())

        val again = Robolectric.buildActivity(KeyboardSortActivity::class.java).setup().get().viewModel.draggableAdapter
        waitFor { again.items.isNotEmpty() }
        // A newly built screen that reloads keys from the server must show the swapped order.
        assertEquals(ids, again.items.map { it.item.get()!!.toneId })
    }

    /**
     * Searches the tree depth-first for TextViews whose parent RecyclerView uses KeysAdapter. Any
     * other view contributes nothing.
     */
    private fun keyViews(view: View): List<TextView> = when {
        view is TextView && (view.parent as? RecyclerView)?.adapter is KeysAdapter -> listOf(view)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { keyViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun toneKeyPutsTheReplyInPlaceOfTheFieldText() {
        val service = Robolectric.buildService(IMEService::class.java).create().get()
        val input = service.onCreateInputView()
        waitFor {
            // Key views exist only after a measure and layout pass: width exactly 1080, height at
            // most 1500. The pass repeats until at least two keys exist, because index 1 is tapped
            // below.
            input.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.AT_MOST))
            input.layout(0, 0, 1080, input.measuredHeight)
            keyViews(input).size > 1
        }
        // Another app's text field, reached through the connection the system hands the keyboard.
        val field = EditText(app).apply { setText("她说在忙怎么回？"); setSelection(text.length) }
        // The private connection field is set by reflection, so text the service commits lands in
        // field.
        ReflectionHelpers.setField(service, "mStartedInputConnection", field.onCreateInputConnection(EditorInfo()))

        // Tapping the second key makes the service request the keyboard chat endpoint.
        keyViews(input)[1].performClick()
        awaitRequest(ApiConstants.GET_KEY_BOARD_CHAT)
        waitFor { field.text.toString() != "她说在忙怎么回？" }
        // The question text must be gone, with a non-empty reply in its place.
        assertTrue(field.text.isNotEmpty() && !field.text.startsWith("她说"))
        // The first reply brings the app forward for the AI-content warning.
        assertEquals(BringForegroundActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        // After clear, the service reloads base tones, which shows up as a request to that path.
        IMEService.clear()
        awaitRequest(ApiConstants.GET_ALL_BASE_TONE)
    }

    @Test
    fun tryOutAnswersKnownQuestionsAndOffersMembership() {
        val activity = Robolectric.buildActivity(KeyboardExperienceActivity::class.java).setup().get()
        assertTrue(activity.supportFragmentManager.fragments.any { it is NoviceGuideDialog })
        // Answers come from the loaded tips messages, so sending waits for them.
        waitFor { activity.viewModel.chatScene?.tipsMessages != null }
        val input = activity.findViewById<EditText>(R.id.etInput)!!
        // Sends the text through the IME send action, then gives the reply one simulated second.
        fun send(text: String) = input.run { setText(text); onEditorAction(EditorInfo.IME_ACTION_SEND); idle(1) }

        send("她说在忙怎么回？")
        assertEquals("那你先忙，忙完记得想我一下。", activity.adapter.items.last().content)
        send("随便问问")
        // A question not in the tips gets the not-VIP direction for a non-member. After User gets
        // VIP info expiring one minute ahead, the same question gets the VIP direction.
        assertEquals(KeyboardExperienceViewModel.DIRECTION_NOT_VIP_AUTO, activity.adapter.items.last().direction)
        User.get().updateFrom(UserHomeData(userToken = "tok", userVipInfo = UserHomeData.UserVipInfo(2, System.currentTimeMillis() + 60_000)))
        send("随便问问")
        assertEquals(KeyboardExperienceViewModel.DIRECTION_VIP_AUTO, activity.adapter.items.last().direction)
    }

    @Test
    fun modelSwitchOnALaterVisitSendsANonMemberToVip() {
        // The beginner-guide flag is cleared before launch, and the model-switch dialog is
        // expected on screen.
        AppPrefs.getInstance().putBoolean("KeyboardBeginnerGuide", false)
        val intent = Intent(app, KeyboardExperienceActivity::class.java).putExtra(KeyboardExperienceActivity.EXTRA_JUMP_TYPE, 1)
        val activity = Robolectric.buildActivity(KeyboardExperienceActivity::class.java, intent).setup().get()
        idle(2)
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ModeSwitchingDialog>().first().dialog!!
        dialog.findViewById<View>(R.id.ivDeepSeek)!!.performClick()
        idle(2)
        dialog.findViewById<View>(R.id.ivSave)!!.performClick()
        // Passing true as the default means a missing key would fail. Choosing that model and
        // saving clears the flag and sends a non-member to OpenVipActivity.
        assertFalse(AppPrefs.getInstance().getBoolean("is_bean_package", true))
        assertEquals(OpenVipActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun videoGuidePlaysWithItsControls() {
        val activity = Robolectric.buildActivity(KeyboardVideoActivity::class.java).setup().get()
        val video = shadowOf(activity.findViewById<VideoView>(R.id.videoView)!!)
        // The source must be the raw guide resource, matched by its id at the end of the URI.
        assertTrue(video.videoURIString.endsWith("/${R.raw.video_keyboard_guide}"))
        // The shadow plays nothing, so the duration and the prepared callback are supplied by
        // hand.
        video.setDuration(5000)
        video.onPreparedListener.onPrepared(null)
        assertEquals(ShadowVideoView.START, video.currentVideoState)
        val controls = activity.findViewById<View>(R.id.controlLayout)!!
        // After four simulated seconds without a touch, the controls are hidden.
        idle(4)
        assertEquals(View.GONE, controls.visibility)

        // The play button pauses playback and shows the controls again. A non-zero seek bar max
        // shows the duration was applied.
        activity.findViewById<View>(R.id.btnPlay)!!.performClick()
        assertEquals(ShadowVideoView.PAUSE, video.currentVideoState)
        assertEquals(View.VISIBLE, controls.visibility)
        assertNotEquals(0, activity.findViewById<android.widget.SeekBar>(R.id.seekBar)!!.max)
    }

    @Test
    fun bringToForegroundShowsTheAiWarningOnlyOnce() {
        AppPrefs.getInstance().putBoolean("AiWarningDialog.autoShow", true)
        val host = Robolectric.buildActivity(KeyboardVideoActivity::class.java).setup().get()
        fun warnings() = host.supportFragmentManager.fragments.filterIsInstance<com.mellador.tiptoe.ui.keyboard.experience.AiWarningDialog>()
        // The first call adds one warning. After it is dismissed, a second call adds none, so the
        // warning is remembered as shown.
        IMEService.bringToForeground(host)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, warnings().size)
        warnings().forEach { it.dismissNow() }
        IMEService.bringToForeground(host)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(warnings().isEmpty())
    }

    @Test
    fun modelSwitchOpensOnceThoughStartAndResumeBothOfferIt() {
        AppPrefs.getInstance().putBoolean("KeyboardBeginnerGuide", false)
        // The server's config with the new-user guidance status 0, so onStart offers the switch too.
        Config.get().setAppConfig(runBlocking { ApiFactory.apiService.getAppConfig(UserTokenBody()).data!! }.apply { newUsersGuidanceStatus = 0 })
        val controller = Robolectric.buildActivity(KeyboardExperienceActivity::class.java).setup()
        idle(2)
        fun dialogs() = controller.get().supportFragmentManager.fragments.filterIsInstance<ModeSwitchingDialog>()
        assertEquals(1, dialogs().size)
        // Back from another screen with the dialog still open: still one.
        controller.pause().stop().start().resume()
        idle(2)
        assertEquals(1, dialogs().size)
    }
}
