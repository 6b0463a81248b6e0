/*
 * Exercises the signed-in user's screens against the test backend. The shared top-level helpers
 * log in with the SMS code that StubServer recorded, buy a VIP plan and mark its order paid, pump
 * the Robolectric main looper until a condition holds, and click views once a debounce window has
 * passed. Each test reaches the server and the User singleton through these helpers. It then
 * checks that the mine tab, MineViewModel, ProfileActivity and GenderActivity agree with what the
 * server stores. Each test logs in with its own phone number, so the server-side accounts of
 * different tests stay apart. WebJobsTest imports click, grantStorage and waitFor from this
 * package.
 */
package com.mellador.tiptoe.ui.user

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.mellador.tiptoe.R
import com.mellador.tiptoe.TestBackend
import com.mellador.tiptoe.api.ApiFactory
import com.mellador.tiptoe.api.request.LoginByPhoneBody
import com.mellador.tiptoe.api.request.PurchaseVipBody
import com.mellador.tiptoe.api.request.SendSmsValidateCodeBody
import com.mellador.tiptoe.api.request.UserTokenBody
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.utils.DateUtil
import com.mellador.tiptoe.stubserver.StubServer
import com.mellador.tiptoe.ui.main.MainActivity
import com.mellador.tiptoe.ui.settings.SettingsActivity
import com.mellador.tiptoe.ui.settings.feedback.ComplaintSuggestionActivity
import com.mellador.tiptoe.ui.settings.help.UserGuideActivity
import com.mellador.tiptoe.ui.user.dialog.CustomerServiceDialog
import com.mellador.tiptoe.ui.user.gender.GenderActivity
import com.mellador.tiptoe.ui.user.mine.MineFragment
import com.mellador.tiptoe.ui.user.mine.MineViewModel
import com.mellador.tiptoe.ui.user.profile.EditNicknameDialogFragment
import com.mellador.tiptoe.ui.user.profile.ProfileActivity
import com.mellador.tiptoe.ui.vip.open.OpenVipActivity
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Logs in through the stand-in server with the SMS code it sent. */
internal fun logIn(phone: String) = runBlocking {
    // The order is required: sendSmsValidateCode must run first, so that StubServer.lastSmsCode
    // has a code to return. The `!!` fails the test with a NullPointerException if no code was
    // recorded for this phone. The login response's data is then copied into the shared User
    // singleton, which later API calls and screens read.
    val api = ApiFactory.apiService
    api.sendSmsValidateCode(SendSmsValidateCodeBody(phone))
    User.get().updateFrom(api.loginByPhone(LoginByPhoneBody(phone, StubServer.lastSmsCode(phone)!!, null)).data)
}

/** Buys a plan on the server and lets the payment side confirm it. */
internal fun buyVip(planId: String) = runBlocking {
    // Both `!!` fail the test at once if the purchase call returns no order or no order id.
    // markOrderPaid must report true, so that the server really treats the order as paid before
    // any screen reads the user's VIP state.
    val order = ApiFactory.apiService.purchaseVipByAlipay(PurchaseVipBody(planId, null)).data!!
    assertTrue(StubServer.markOrderPaid(order.orderId!!))
}

/**
 * Polls for up to 10,000 ms. Each round runs the pending main-looper tasks and then sleeps 20 ms,
 * so that work on other threads (such as network replies) can post back. The condition is checked
 * once more after the loop, so a late success still passes, and a timeout fails with "timed out".
 */
internal fun waitFor(cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!cond() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    assertTrue("timed out", cond())
}

/** The first request to [path] the app sent, waited for with the main looper running. */
internal fun sent(path: String): RecordedRequest {
    // RecordedRequest paths begin with "/", which is stripped here, so callers pass paths without
    // the leading slash. The lookup waits until such a request exists and then returns the
    // earliest one, not the most recent.
    waitFor { TestBackend.requests.any { it.path!!.removePrefix("/") == path } }
    return TestBackend.requests.first { it.path!!.removePrefix("/") == path }
}

/** Clicks after the click debounce's second has passed. */
internal fun click(view: View?) {
    // Advancing the main looper's clock by two seconds first puts the click outside any one-second
    // debounce left by an earlier click. The `!!` fails the test if the view was not found. The
    // trailing idle runs whatever the click posted before the caller asserts.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    view!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Grants both external-storage permissions to the application's shadow, so later permission checks
 * pass without a request dialog.
 */
internal fun grantStorage() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

@RunWith(RobolectricTestRunner::class)
class MineJobsTest {

    @Test
    fun mineTabShowsTheServersVipStateAndOpensEachEntry() {
        logIn("13800002001")
        buyVip("v1")
        // setup() takes MainActivity through create, start and resume, so its fragments exist
        // before the looper is pumped.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The home tab reloads the user from the server.
        waitFor { User.get().isVip }
        // Clicking the mine tab button is what attaches MineFragment; the lookup below depends on
        // it.
        click(activity.findViewById(R.id.sll_mine))
        val mine = activity.supportFragmentManager.fragments.first { it is MineFragment }.requireView()
        // The expected label uses the same DateUtil formatting ("yyyy/MM/dd") on the user's own
        // expiry time. The check therefore covers the format and the source of the date, not a
        // fixed calendar day.
        assertEquals("会员有效期：" + DateUtil.formatDate(User.get().vipExpiredTime, "yyyy/MM/dd"),
            mine.findViewById<TextView>(R.id.tvTime)!!.text.toString())
        assertEquals(User.get().nickname, mine.findViewById<TextView>(R.id.tvNickName)!!.text.toString())
        // The user is logged in, so the register/login prompt must be hidden.
        assertEquals(View.GONE, mine.findViewById<View>(R.id.tvRegisterLogin)!!.visibility)

        // mapOf keeps insertion order, and nextStartedActivity removes each intent it returns.
        // Each click is therefore matched against exactly the intent it started. An extra started
        // activity would shift every later comparison.
        mapOf(R.id.ivSettings to SettingsActivity::class.java, R.id.btnHelpCenter to UserGuideActivity::class.java,
            R.id.btnFeedback to ComplaintSuggestionActivity::class.java, R.id.flAvatar to ProfileActivity::class.java,
            R.id.btnVip to OpenVipActivity::class.java
        ).forEach { (id, screen) ->
            click(mine.findViewById(id))
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity?.component?.className)
        }
        click(mine.findViewById(R.id.btnCustomerService))
        // single() fails if the customer-service dialog is missing or shown twice.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CustomerServiceDialog>().single()
        // A non-null drawable on the QR code view means the dialog has loaded an image into it.
        assertNotNull(dialog.requireView().findViewById<android.widget.ImageView>(R.id.ivQrCode)!!.drawable)
    }

    @Test
    fun lifetimeMemberIsShownAsForever() {
        logIn("13800002002")
        buyVip("v3")
        // The user is refreshed from the server after the purchase, so User holds the membership
        // that buying v3 produced. The test relies on v3 being the permanent plan; VipJobsTest's
        // video-page test also selects v3.
        runBlocking { User.get().updateFrom(ApiFactory.apiService.getUserHomeInfo(UserTokenBody()).data) }
        // The view model is built without a fragment. Its values are asserted right after
        // refreshUserState returns, so that call must set vipStatus and vipEndTime synchronously
        // from the User singleton.
        val vm = MineViewModel()
        vm.refreshUserState()
        assertEquals(1, vm.vipStatus.value)
        assertEquals("会员有效期：永久会员", vm.vipEndTime.get())
    }

    @Test
    fun profileSavesAvatarAndNicknameOnTheServer() {
        logIn("13800002003")
        // Storage is granted before the screen opens, so the avatar click goes straight to the
        // picker.
        grantStorage()
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        click(activity.findViewById(R.id.btnAvatar))
        // The pending pick carries the intent that receiveResult needs in order to route the
        // result back to this activity.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val picture = File(activity.cacheDir, "face.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The avatar only contains "/oss/files/" once the upload has finished and the server's URL
        // has been stored on the user.
        waitFor { User.get().avatar?.contains("/oss/files/") == true }

        click(activity.findViewById(R.id.btnNickname))
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<EditNicknameDialogFragment>().single()
        dialog.requireView().findViewById<EditText>(R.id.etNickname)!!.setText("小雨")
        click(dialog.requireView().findViewById(R.id.btnConfirm))
        waitFor { User.get().nickname == "小雨" }
        // The values are read back from the server, so this proves that the nickname and avatar
        // were saved there, not just stored locally.
        val home = runBlocking { ApiFactory.apiService.getUserHomeInfo(UserTokenBody()).data!! }
        assertEquals("小雨", home.nickname)
        assertEquals(User.get().avatar, home.avatar)

        click(activity.findViewById(R.id.btnGender))
        assertEquals(GenderActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun unsetGenderIsForcedAndSavedOnTheServer() {
        logIn("13800002004")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The freshly logged-in user has no gender. The redirect's launch is recorded on
        // MainActivity's shadow, which is why it is read from `main`.
        GenderActivity.redirectIfGenderUnset()
        val intent = shadowOf(main).nextStartedActivity
        // The activity is built from the captured intent, so it starts with exactly the extras the
        // redirect set.
        val activity = Robolectric.buildActivity(GenderActivity::class.java, intent).setup().get()
        // Back must not close the screen: the user is forced to choose a gender first.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        click(activity.findViewById(R.id.femaleOption))
        click(activity.findViewById(R.id.btnCommit))
        waitFor { activity.isFinishing }
        // Picking the female option stores gender 2, both on the User singleton and on the server.
        assertEquals(2, User.get().gender)
        assertEquals(2, runBlocking { ApiFactory.apiService.getUserHomeInfo(UserTokenBody()).data!!.gender })
    }
}
