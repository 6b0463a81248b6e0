/*
 * Tests the VIP purchase flows against StubServer and TestBackend, with PayGateway deciding
 * whether a payment goes through. Each test logs in with its own phone number. Most tests open
 * OpenVipActivity through openVip, which waits for the plans to load and clears the click
 * debounce. Each then checks the dialogs, preferences and User fields that a refused, approved or
 * skipped payment leaves behind. tearDown clears the PayGateway.onPaid hook and logs out, because
 * both are global and would otherwise carry over into the next test.
 */
package com.mellador.tiptoe.ui.vip

import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import billing.PayGateway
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
import com.mellador.tiptoe.common.payment.PaymentClient
import com.mellador.tiptoe.api.entity.VipConfigInfo
import com.mellador.tiptoe.ui.common.OrderPaymentHandler
import com.mellador.tiptoe.ui.common.viewmodel.PayViewModel
import com.mellador.tiptoe.stubserver.StubServer
import com.mellador.tiptoe.ui.common.PayFailFragment
import com.mellador.tiptoe.ui.vip.coupon.VipCouponDialog
import com.mellador.tiptoe.ui.vip.dialog.LifeMemberDialog
import com.mellador.tiptoe.ui.vip.dialog.PolicyDialog
import com.mellador.tiptoe.ui.vip.open.OpenVipActivity
import com.mellador.tiptoe.ui.vip.video.VipVideoActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VipJobsTest {
    @After
    fun tearDown() {
        PayGateway.onPaid = null
        User.get().logout()
    }

    /**
     * Returns silently on timeout; callers assert the condition themselves afterwards.
     */
    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun login(phone: String) = runBlocking {
        val api = ApiFactory.apiService
        api.sendSmsValidateCode(SendSmsValidateCodeBody(phone))
        // Unlike the shared logIn, the SMS code is passed on without a null check.
        User.get().updateFrom(api.loginByPhone(LoginByPhoneBody(phone, StubServer.lastSmsCode(phone), null)).data)
    }

    private fun openVip(): OpenVipActivity {
        val page = Robolectric.buildActivity(OpenVipActivity::class.java).setup().get()
        // Waits until the plans have reached the adapter, then advances two seconds so the first
        // click is not swallowed by the debounce.
        waitFor { page.viewModel.benefitAdapter.data.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return page
    }

    private fun click(page: FragmentActivity, id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        page.findViewById<android.view.View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private inline fun <reified T> FragmentActivity.shows() = supportFragmentManager.fragments.any { it is T }

    @Test
    fun pageShowsServerPlansAndUserState() {
        login("13900000001")
        val vm = openVip().viewModel
        // The plans must appear in server order (v1, v2, v3). The second plan's amount is read
        // unchanged from the config, and the first plan is selected by default.
        assertEquals(listOf("v1", "v2", "v3"), vm.benefitAdapter.data.map { it.data.get()?.vipConfigId })
        assertEquals(168000, vm.configData?.items?.get(1)?.vipAmount)
        assertEquals("v1", vm.selectedConfig?.vipConfigId)
        assertEquals("未开通会员", vm.vipState.get())
    }

    @Test
    fun orderNeedsPolicyThenUnpaidOrderGetsRetentionOffer() {
        login("13900000002")
        // The app config is loaded so that the failure and retention handling has the server's
        // values to work with.
        Config.get().setAppConfig(runBlocking { ApiFactory.apiService.getAppConfig(UserTokenBody()).data })
        val page = openVip()
        // Paying before agreeing to the policy only shows the policy dialog.
        click(page, R.id.btnPay)
        assertTrue(page.shows<PolicyDialog>())

        // Requests are cleared, so the check below only sees purchases made after the policy was
        // accepted.
        TestBackend.requests.clear()
        click(page, R.id.vPolicy)
        click(page, R.id.btnPay)
        assertTrue(TestBackend.next(ApiConstants.PURCHASE_VIP_BY_ALIPAY) != null)
        // With no approved payment the payment fails, which leads to the lifetime-plan offer.
        waitFor { page.shows<LifeMemberDialog>() }
        // First failure: the permanent plan is offered, with a 30-minute coupon.
        assertTrue(page.shows<LifeMemberDialog>())
        assertEquals(1, AppPrefs.getInstance().getInt("payment_failures", 0))
        // The coupon must last about half an hour; the 29-minute bound leaves a minute of slack
        // for the test's own run time.
        assertTrue(User.get().vipCouponEndTime > System.currentTimeMillis() + 29 * 60_000L)
        assertFalse(User.get().isVip)
    }

    @Test
    fun paidOrderMakesTheUserVip() {
        login("13900000003")
        // Once a payment goes through, the hook marks the order paid on StubServer, so the server
        // reports the user as VIP when the page reloads the user.
        PayGateway.onPaid = { _, orderId -> StubServer.markOrderPaid(orderId) }
        val page = openVip()
        click(page, R.id.vPolicy)
        // Approval is armed before the click, because it applies to the next payment only.
        PayGateway.approveNextPayment()
        click(page, R.id.btnPay)
        waitFor { page.isFinishing }
        assertTrue(User.get().isVip)
        assertEquals(2, User.get().vipLevel)
        assertTrue(page.viewModel.vipState.get()!!.startsWith("会员有效期至"))
    }

    @Test
    fun backShowsCouponOncePerDayWithCountdown() {
        login("13900000004")
        val page = openVip()
        page.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.shows<VipCouponDialog>())
        assertEquals("00", page.viewModel.countDownH.get())
        // The minutes read 29 or 30 depending on whether a minute boundary passed since the coupon
        // was issued.
        assertTrue(page.viewModel.countDownM.get() in listOf("29", "30"))
        // The daily offer: shown once while the coupon lasts, not again the same day.
        // The framework's date check reads Robolectric's clock: set it to today.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // The first call shows the daily offer and returns true; a second call on the same day
        // returns false.
        assertTrue(VipCouponDialog.showIfValid(page.supportFragmentManager) {})
        assertFalse(VipCouponDialog.showIfValid(page.supportFragmentManager) {})
    }

    @Test
    fun permanentMemberIsNotSoldAgain() {
        login("13900000005")
        // Overwrites the local user with VIP info (1, 0) while keeping the same token and unique
        // id, which the app must treat as a permanent member.
        User.get().updateFrom(UserHomeData(userToken = User.get().id, uniqueId = User.get().uniqueId,
            userVipInfo = UserHomeData.UserVipInfo(1, 0)))
        val page = openVip()
        click(page, R.id.vPolicy)
        TestBackend.requests.clear()
        click(page, R.id.btnPay)
        assertEquals("你已购买永久会员，无需再次支付", ShadowToast.getTextOfLatestToast())
        // next(..., 1) finds no purchase request, which shows that the app refused before
        // contacting the server.
        assertNull(TestBackend.next(ApiConstants.PURCHASE_VIP_BY_ALIPAY, 1))
        page.onBackPressed()
        // A permanent member gets no coupon on leaving the page.
        assertFalse(page.shows<VipCouponDialog>())
    }

    @Test
    fun videoPageSellsThePermanentPlan() {
        login("13900000006")
        val page = Robolectric.buildActivity(VipVideoActivity::class.java).setup().get()
        // Waits for the permanent plan's config to load before the debounce is cleared and the
        // policy is accepted.
        waitFor { page.viewModel.lifeConfig.get() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        click(page, R.id.llPolicy)
        TestBackend.requests.clear()
        click(page, R.id.sivPay)
        // The pay button on this page buys v3 and not the first listed plan.
        assertEquals("v3", page.viewModel.selected()?.vipConfigId)
        assertTrue(TestBackend.next(ApiConstants.PURCHASE_VIP_BY_ALIPAY) != null)
        // No payment was approved, so the order fails and the failure fragment appears.
        waitFor { page.shows<PayFailFragment>() }
        assertTrue(page.shows<PayFailFragment>())
    }

    @Test
    fun unpaidOrderLeavesAReminder() {
        login("13900000007")
        // A plain FragmentActivity is enough to host the payment client; PayViewModel is driven
        // without its screen.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pay = PayViewModel()
        // The plan goes in under "param" with vipType 3, which is expected to be stored later as
        // the unpaid order's type.
        pay.initArguments(Bundle().apply { putSerializable("param", VipConfigInfo("v2", vipAmount = 168000, vipType = 3)) })
        var failed = false
        pay.confirm(object : OrderPaymentHandler.PaymentHolder {
            override fun findClient() = PaymentClient(activity)
        }, null) { failed = true }
        waitFor { failed }
        assertTrue(AppPrefs.getInstance().getBoolean("key_show_unpaid_dialog", false))
        assertEquals(3, AppPrefs.getInstance().getInt("keyUnpaidVipType", 0))
        // The unpaid-order reminder must last about a day; the 23-hour bound leaves slack.
        assertTrue(User.get().unpaidOrderEndTime > System.currentTimeMillis() + 23 * 3600_000L)
    }
}
