/*
 * Checks the login screens against the stub backend: phone validation, SMS-code login, consent
 * gating, one-key login from the login gate, third-party login after consent, and binding a phone
 * to a third-party user. The helpers wrap Robolectric. start builds an activity and runs two
 * simulated seconds, click idles around a tap, nextStarted reads the application's
 * started-activity queue, and sendCode waits for StubServer to issue a code. waitFor does not
 * assert, so each test checks its own outcome afterwards. tearDown logs out so User state does not
 * carry over between tests.
 */
package com.mellador.tiptoe.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import com.mellador.tiptoe.R
import com.mellador.tiptoe.TestBackend
import com.mellador.tiptoe.api.ApiConstants
import com.mellador.tiptoe.api.ApiFactory
import com.mellador.tiptoe.api.request.UserTokenBody
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.stubserver.StubServer
import com.mellador.tiptoe.ui.login.flash.FlashLoginActivity
import com.mellador.tiptoe.ui.login.phone.LoginPolicyDialogActivity
import com.mellador.tiptoe.ui.login.phone.PhoneLoginActivity
import com.mellador.tiptoe.ui.login.phone.PhoneLoginDialogActivity
import com.mellador.tiptoe.ui.login.dialog.PrivacyPolicyBottomDialog
import com.mellador.tiptoe.ui.login.third.ThirdLoginActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    @After
    fun tearDown() = User.get().logout()

    /**
     * On timeout this returns without failing, and the assertion that follows reports the failure.
     */
    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun <T : Activity> start(clazz: Class<T>, intent: Intent? = null): T {
        // When no intent is given, an explicit one for the class is built.
        val page = Robolectric.buildActivity(clazz, intent ?: Intent(RuntimeEnvironment.getApplication(), clazz)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return page
    }

    private fun click(page: Activity, id: Int) {
        // Two simulated seconds let delayed setup run before the tap. The final idle runs whatever
        // the tap posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        page.findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun type(page: Activity, id: Int, text: String) = page.findViewById<EditText>(id)!!.setText(text)

    private fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun sendCode(page: Activity, phone: String): String {
        click(page, R.id.btnSend)
        waitFor { StubServer.lastSmsCode(phone) != null }
        return StubServer.lastSmsCode(phone)!!
    }

    @Test
    fun malformedNumberGetsNoCode() {
        val page = start(PhoneLoginActivity::class.java)
        // Seven digits, not starting with 1, so the number is rejected before any request is made.
        type(page, R.id.etPhone, "2380000")
        // Clearing recorded requests means only a send caused by this click could be found.
        TestBackend.requests.clear()
        click(page, R.id.btnSend)
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        assertNull(TestBackend.next(ApiConstants.SEND_SMS_VALIDATE_CODE, 1))
    }

    @Test
    fun smsCodeLogsInAndWrongCodeIsRefused() {
        val phone = "13700000001"
        val page = start(PhoneLoginActivity::class.java)
        type(page, R.id.etPhone, phone)
        click(page, R.id.ll_policy)
        val code = sendCode(page, phone)
        // Picks a code that differs from the issued one: 000001 if the issued code is 000000,
        // otherwise 000000.
        type(page, R.id.etCode, if (code == "000000") "000001" else "000000")
        click(page, R.id.btnLogin)
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误或已过期" }
        assertFalse(User.get().isLogged)

        type(page, R.id.etCode, code)
        click(page, R.id.btnLogin)
        waitFor { page.isFinishing }
        assertTrue(User.get().isLogged)
        User.load()
        assertEquals(phone, runBlocking { ApiFactory.apiService.getUserHomeInfo(UserTokenBody()).data?.phoneNumber })
    }

    @Test
    fun loginWaitsForPolicyConsent() {
        val page = start(PhoneLoginActivity::class.java)
        type(page, R.id.etPhone, "13700000002")
        type(page, R.id.etCode, "123456")
        TestBackend.requests.clear()
        // Without consent, the login opens the policy sheet and no login request is recorded.
        click(page, R.id.btnLogin)
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<PrivacyPolicyBottomDialog>().single()
        assertNull(TestBackend.next(ApiConstants.LOGIN_BY_PHONE, 1))
        // Agreeing ticks the policy and carries on with the pending login.
        dialog.requireDialog().findViewById<View>(R.id.btnAgree)!!.performClick()
        assertTrue(page.viewModel.checkedPolicy.get())
        assertNotNull(TestBackend.next(ApiConstants.LOGIN_BY_PHONE))
    }

    @Test
    fun oneKeyLoginFromTheLoginGate() {
        // While signed out, checkLogin(true) returns true and starts FlashLoginActivity.
        assertTrue(CommonUtils.checkLogin(true))
        val intent = nextStarted()!!
        assertEquals(FlashLoginActivity::class.java.name, intent.component?.className)
        val page = start(FlashLoginActivity::class.java, intent)
        // The one-key controls sit in a dialog, so they are found by type in its content tree.
        // They are the single CheckBox and the first Button that is not a CheckBox, since CheckBox
        // extends Button.
        val views = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)!!.let { all(it) }
        views.filterIsInstance<CheckBox>().single().isChecked = true
        views.first { it is Button && it !is CheckBox }.performClick()
        waitFor { page.isFinishing }
        assertTrue(User.get().isLogged)
        // Signed in, checkLogin returns false; after logout it returns true again.
        assertFalse(CommonUtils.checkLogin(true))
        User.get().logout()
        assertTrue(CommonUtils.checkLogin(true))
    }

    /**
     * Flattens the tree in pre-order, including each ViewGroup itself.
     */
    private fun all(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)

    @Test
    fun consentThenQqLoginSignsIn() {
        val page = start(PhoneLoginActivity::class.java)
        page.findViewById<View>(R.id.btnQq)!!.performClick()
        val policy = nextStarted()!!
        assertEquals(22, policy.getIntExtra("type", 0))
        // Agreeing in the policy dialog sets consent on the login page, then third-party login
        // starts.
        click(start(LoginPolicyDialogActivity::class.java, policy), R.id.btnAgree)
        assertTrue(page.viewModel.checkedPolicy.get())
        val third = nextStarted()!!
        assertEquals(ThirdLoginActivity::class.java.name, third.component?.className)
        val login = start(ThirdLoginActivity::class.java, third)
        waitFor { login.isFinishing }
        assertTrue(User.get().isLogged)
    }

    @Test
    fun bindsAPhoneToAThirdPartyUser() {
        // The third-party login runs first, so a user exists for the phone bind.
        start(ThirdLoginActivity::class.java, Intent().putExtra("media", "WEIXIN"))
        waitFor { User.get().isLogged }
        val phone = "13700000003"
        val page = start(PhoneLoginDialogActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            PhoneLoginDialogActivity::class.java).putExtra("isBind", true))
        // The number and code go straight into the view model instead of being typed.
        page.viewModel.mobile.value = phone
        page.viewModel.code.value = sendCode(page, phone)
        click(page, R.id.btnPolicy)
        click(page, R.id.btnLogin)
        waitFor { page.isFinishing }
        assertEquals(phone, runBlocking { ApiFactory.apiService.getUserHomeInfo(UserTokenBody()).data?.phoneNumber })
    }
}
