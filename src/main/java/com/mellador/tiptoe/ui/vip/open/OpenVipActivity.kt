/*
 * Runs the membership purchase screen. Companion launchers build the intent with optional
 * analytics event names, a pay config id or a jump type, and the activity reads those extras
 * lazily. Every payment path passes through startPayment, which checks login, an existing lifetime
 * level and policy agreement before pay hands off to the view model. On success the purchase is
 * reported, VIP state is refreshed and the screen ends through the floating-ball dialog. On
 * failure, showPayFailDialog picks a plain retry, a retention dialog or a surprise package from a
 * stored failure count and remote config, while payAfterLogin and isPayAfterPayFailed carry state
 * across the login round trip and repeated failures.
 */
package com.mellador.tiptoe.ui.vip.open

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.ImmersionBar
import com.mellador.tiptoe.R
import com.mellador.tiptoe.ads.AdManager
import com.mellador.tiptoe.api.entity.VipConfigInfo
import com.mellador.tiptoe.base.BaseViewModelActivity
import com.mellador.tiptoe.common.AppPrefs
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.Config
import com.mellador.tiptoe.common.User
import com.bumptech.glide.Glide
import com.mellador.tiptoe.common.manager.EventTracker
import com.mellador.tiptoe.common.payment.PaymentClient
import com.mellador.tiptoe.common.utils.Utils
import com.mellador.tiptoe.databinding.ActivityOpenVipBinding
import com.mellador.tiptoe.ui.common.OpenFloatingBallDialog
import com.mellador.tiptoe.ui.common.OrderPaymentHandler
import com.mellador.tiptoe.ui.common.PayFailFragment
import com.mellador.tiptoe.ui.main.MainActivity
import com.mellador.tiptoe.ui.vip.coupon.VipCouponDialog
import com.mellador.tiptoe.ui.vip.dialog.LifeMemberDialog
import com.mellador.tiptoe.ui.vip.dialog.PolicyDialog
import com.mellador.tiptoe.ui.vip.dialog.SurprisePackageDialog
import com.mellador.tiptoe.ui.web.SimpleBrowserActivity
import java.util.concurrent.atomic.AtomicBoolean

class OpenVipActivity : BaseViewModelActivity<ActivityOpenVipBinding, OpenVipViewModel>(),
    PolicyDialog.PolicyActionListener, OrderPaymentHandler.PaymentHolder {

    companion object Launcher {
        /**
         * Intent extra key read by the lazy jumpType property; onBackPressed gives special
         * handling to 1 and 2.
         */
        const val JUMP_TYPE = "jumpType"

        /**
         * Opens with no event names, no toast and no pay config id.
         */
        fun startDefault() = startWithEvents()

        /**
         * 带事件上报的启动
         */
        fun startWithEvents(
            showEvent: String? = null,
            clickEvent: String? = null,
            payEvent: String? = null,
            toast: Boolean = false,
            payConfigId: String? = null
        ) {
            if (toast) {
                CommonUtils.showToast("免费次数已用完，升级VIP无限使用")
            }
            // The intent is built from, and started by, the current top activity from
            // ActivityUtils, not a passed-in context.
            val activity = ActivityUtils.getTopActivity()
            // Null arguments are still put as extras; getStringExtra then returns null and the
            // matching events are skipped.
            val intent = Intent(activity, OpenVipActivity::class.java).apply {
                putExtra("showEvent", showEvent)
                putExtra("clickEvent", clickEvent)
                putExtra("payEvent", payEvent)
                putExtra("payConfigId", payConfigId)
            }
            activity.startActivity(intent)
        }

        /**
         * Maps a chat scene to its show, click and pay event names and always shows the used-up
         * toast; a scene not listed matches no branch, so nothing is launched.
         */
        fun startByChatScene(chatScene: String) {
            when (chatScene) {
                "AILoveSkill" -> startWithEvents(
                    "Love_secrets_membe_page", "Membe_page_love_secrets_members_button",
                    "Membe_page_love_secrets_payment_successful", toast = true
                )

                "AIPriseSkill" -> startWithEvents(
                    "Praising_assistant_breaker_membe_page", "Member_page_praising_assistant_members_button",
                    "Membe_page_praising_assistant_payment_successful", toast = true
                )

                "AIReply" -> startWithEvents(
                    "Mentor_reply_membe_page", "Membe_page_mentor_reply_members_button",
                    "Membe_page_mentor_reply_payment_successful", toast = true
                )

                "AIHopeSkill" -> startWithEvents(
                    "How_to_confess_membe_page", "Member_page_how_to_confess_members_button",
                    "Member_page_how_to_confess_payment_successful", toast = true
                )

                "AIEmotionAdvice" -> startWithEvents(
                    "love_counseling_membe_page", "Membe_page_love_counseling_members_button",
                    "Membe_page_love_counseling_payment_successful", toast = true
                )

                "AIInvitationSkill" -> startWithEvents(
                    "Invitation_script_breaker_membe_page", "Membe_page_invitation_script_members_button",
                    "Membe_page_invitation_script_payment_successful", toast = true
                )

                "AIPrologue" -> startWithEvents(
                    "Opening_ice_breaker_member_page", "Member_page_opening_ice_breaker_members_button",
                    "Member_page_opening_ice_breaker_payment_successful", toast = true
                )
            }
        }

        /**
         * Puts only the jump type, so the event name extras stay absent.
         */
        fun startWithJumpType(activity: Activity, jumpType: Int = 0) {
            val intent = Intent(activity, OpenVipActivity::class.java)
            intent.putExtra(JUMP_TYPE, jumpType)
            activity.startActivity(intent)
        }
    }

    /**
     * Read once on first use, which is the event tracking in onCreate.
     */
    private val showEvent: String? by lazy { intent.getStringExtra("showEvent") }
    /**
     * The getter falls back to the intent extra only while the field is null or empty, so a value
     * set by payWithEvents takes priority over the launch extra.
     */
    private var clickEvent: String? = null
        get() {
            if (field.isNullOrEmpty()) {
                field = intent.getStringExtra("clickEvent")
            }
            return field
        }
    /**
     * Same fallback as clickEvent; read only when a payment succeeds.
     */
    private var payEvent: String? = null
        get() {
            if (field.isNullOrEmpty()) {
                field = intent.getStringExtra("payEvent")
            }
            return field
        }
    private var policyDialog: PolicyDialog? = null
    /**
     * Set when startPayment stops for login; onResume uses it to retry once and then clears it.
     */
    private var payAfterLogin = false
    /**
     * Marks that the current attempt came from a retention dialog, so its failure shows only the
     * plain retry fragment instead of another offer.
     */
    private val isPayAfterPayFailed = AtomicBoolean(false)
    /**
     * Set to true once the floating-ball dialog is actually on screen.
     */
    private val isOpenFloatingBallDialog = AtomicBoolean(false)

    //跳转类型
    private val jumpType: Int by lazy { intent.getIntExtra(Launcher.JUMP_TYPE, 0) }

    /**
     * Jumps the benefit list to its last item, then animates an offset 0 → -300 → 0 over 2
     * seconds, scrolling only by the change since the previous frame, so the list shakes and
     * returns. Frames at -120 then -200 scroll by -120 and then -80.
     */
    @SuppressLint("Recycle")
    private fun playScrollBounce() {
        binding.rvList.scrollToPosition(viewModel.benefitAdapter.data.size - 1)
        ValueAnimator.ofInt(0, -300, 0).apply {
            var last = 0
            addUpdateListener {
                val value = it.animatedValue as Int
                val delta = value - last
                // Skips zero deltas so repeated frame values cause no scroll call.
                if (delta != 0) {
                    last = value
                    binding.rvList.scrollBy(delta, 0)
                }
            }
            duration = 2000
            start()
        }
    }

    /**
     * A null result from OpenFloatingBallDialog.show finishes the activity at once with RESULT_OK;
     * otherwise it finishes with the same result when that dialog is dismissed.
     */
    private fun showFloatingBall() {
        val dialog = OpenFloatingBallDialog.show(this)
        if (dialog == null) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            isOpenFloatingBallDialog.set(true)
            dialog.setOnDismiss {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Checks run in order: login, lifetime level, policy agreement. Only when all pass does pay
     * run, with no method or config, leaving both choices to the view model.
     */
    private fun startPayment() {
        // A true result from checkLogin(true) is treated as login still needed; the payment
        // resumes from onResume.
        if (CommonUtils.checkLogin(true)) {
            payAfterLogin = true
            return
        }
        if (User.get().vipLevel == 1) {
            CommonUtils.showToast("你已购买永久会员，无需再次支付")
            return
        }
        if (!viewModel.isAgreed.get()) {
            // Any earlier policy dialog is dismissed first, so policyDialog tracks at most one.
            policyDialog?.dismissAllowingStateLoss()
            policyDialog = PolicyDialog.newInstance(viewModel.policyType.get()).also {
                it.show(supportFragmentManager)
            }
            return
        }
        pay(null, null)
    }

    override fun initData() {
        super.initData()
        // The view model's pay callback simulates a tap on payButton, reusing whatever click
        // handling the binding wires to it.
        viewModel.setOnPayClick {
            binding.payButton.performClick()
        }
        // After the banner loads, the view's constraint dimension ratio is set to the drawable's
        // own size. A 750x300 image gives "750:300". Non-positive intrinsic sizes leave the ratio
        // untouched.
        viewModel.bannerUrl.observe(this) { url ->
            Glide.with(binding.ivBanner).load(url)
                .into(object : DrawableImageViewTarget(binding.ivBanner) {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        super.onResourceReady(resource, transition)
                        val width = resource.intrinsicWidth
                        val height = resource.intrinsicHeight
                        if (width > 0 && height > 0) {
                            (binding.ivBanner.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                                params.dimensionRatio = "$width:$height"
                                binding.ivBanner.layoutParams = params
                            }
                        }
                    }
                })
        }
        // Works as a one-shot trigger: the value is reset to false before acting. An agreed state
        // goes straight to payment; otherwise the policy dialog is shown.
        viewModel.policyVisible.observe(this) { checked ->
            if (checked) {
                viewModel.policyVisible.value = false
                if (!viewModel.isAgreed.get()) {
                    policyDialog?.dismissAllowingStateLoss()
                    policyDialog = PolicyDialog.newInstance(viewModel.policyType.get())
                    policyDialog?.show(supportFragmentManager)
                } else {
                    startPayment()
                }
            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun <Data> onViewClick(view: View, data: Data?) {
        super.onViewClick(view, data)
        when (view.id) {
            R.id.vPolicy -> {
                // payType becomes 2 when the policy was agreed at the tap and 1 otherwise, then
                // updateState recomputes the view state from it.
                viewModel.payType.set(if (viewModel.isAgreed.get()) 2 else 1)
                viewModel.updateState()
            }

            R.id.tvPolicy -> {
                SimpleBrowserActivity.launchWithTitle(
                    this, Config.get().vipProtocolUrl,
                    CommonUtils.getString(R.string.vip_pay_policy)
                )
            }

            R.id.tvSubscribe -> {
                SimpleBrowserActivity.launchWithTitle(
                    this, Config.get().vipSubscribeUrl,
                    CommonUtils.getString(R.string.vip_subscribe_policy)
                )
            }

            R.id.btnPay -> {
                // The click event is tracked after startPayment even when a check stopped the
                // payment.
                startPayment()
                clickEvent?.also { EventTracker.onEvent(it) }
            }

            // Always selects Alipay, whatever method was current.
            R.id.btnPayment -> {
                viewModel.paymentMethod.get()
                viewModel.setPaymentMethod(PaymentClient.PaymentMethod.Alipay)
                viewModel.updateState()
            }
        }
    }

    /**
     * Tapping the dialog text counts as accepting: payType is set to 1 and the payment is retried
     * through startPayment.
     */
    override fun onPolicyTextClicked(dialog: PolicyDialog) {
        dialog.dismissAllowingStateLoss()
        viewModel.payType.set(1)
        viewModel.updateState()
        startPayment()
    }

    /**
     * jumpType 2 simply finishes. With jumpType 1, if no MainActivity is in the activity list,
     * MainActivity is started and this screen stays. All other cases offer the coupon dialog,
     * which finishes the screen from its callback; only when it is not shown does the default back
     * action run.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (jumpType == 2) {
            finish()
            return
        } else if (jumpType == 1) {
            val stringBuilder = StringBuilder()
            val activities = ActivityUtils.getActivityList()
            for (activity in activities) {
                when (activity) {
                    is MainActivity -> {
                        stringBuilder.append("ok")
                    }
                }
            }
            if(!stringBuilder.contains("ok") || stringBuilder.isEmpty()){
                MainActivity.start(this, false)
                return
            }
        }
        val show = VipCouponDialog.show(supportFragmentManager, true, viewModel.configData
        ) {
            finish()
        }
        if (!show) {
            super.onBackPressed()
        }
    }

    /**
     * Starts the view model countdown, then moves an existing surprise timestamp 30 minutes ahead
     * (30 × 60 × 1000 = 1,800,000 ms). A stored 0 stays 0, which is the only state in which
     * showPayFailDialog offers the surprise package.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.startCountDown()
        AppPrefs.getInstance().run {
            val last = getLong("last_surprise_time", 0)
            if (last > 0) {
                putLong("last_surprise_time", System.currentTimeMillis() + 30 * 60L * 1000L)
            }
        }
        // The show event is tracked once per creation.
        showEvent?.also { EventTracker.onEvent(it) }
    }

    override fun onResume() {
        super.onResume()
        // Resumes a payment interrupted for login only if the user is now logged in.
        if (User.get().isLogged()) {
            if (payAfterLogin) {
                startPayment()
            }
        }
        // Cleared on every resume, so returning without logging in drops the pending payment.
        payAfterLogin = false
    }

    override fun onPolicyCloseClicked(dialog: PolicyDialog) {
        dialog.dismissAllowingStateLoss()
    }

    /**
     * Picks what to show after a failed payment. Only the retry fragment appears after a failure
     * that itself came from a retention offer. Otherwise the stored failure count and remote
     * config select a retention dialog or a surprise package.
     */
    private fun showPayFailDialog() {
        // getAndSet clears the flag, so only one failure is affected.
        if (isPayAfterPayFailed.getAndSet(false)) {
            PayFailFragment.show(supportFragmentManager) {
                pay(null, null)
            }
            return
        }
        val payFailCount = AppPrefs.getInstance().getInt("payment_failures", 0)
        val appConfig = Config.get().appConfig
        val payFailAlertStatus = appConfig?.payFailAlertStatus ?: 0
        // With no app config, the threshold defaults to 9999 and the status to 0.
        val payFailAlertCount = Config.get().appConfig?.payFailAlertCount ?: 9999

        var vipConfigInfo: VipConfigInfo? = null
        var isFirstFailed = false
        val vipConfigList = viewModel.configData
        // On the first failure with alert status 1, the last item with vipType 1 is chosen, since
        // forEach keeps overwriting.
        if (payFailCount == 1 && payFailAlertStatus == 1) {
            vipConfigList?.items?.forEach { vipCurrentConfigInfo ->
                if (vipCurrentConfigInfo.vipType == 1) {
                    vipConfigInfo = vipCurrentConfigInfo
                }
            }
            isFirstFailed = true
        } else if (payFailCount >= payFailAlertCount && vipConfigList != null) {
            vipConfigList.items?.forEach { vipCurrentConfigInfo ->
                if (vipCurrentConfigInfo.vipValidPeriod == 30) {
                    vipConfigInfo = vipCurrentConfigInfo
                }
            }
        }
        // No matching config item means the plain retry fragment.
        if (vipConfigInfo == null) {
            PayFailFragment.show(supportFragmentManager) {
                pay(null, null)
            }
        } else {
            if (isFirstFailed) {
                // 显示赠送挽回弹框
                User.get().storeVipCouponEndTime(System.currentTimeMillis() + 30 * 60L * 1000L)
                viewModel.onCouponReceived()
                LifeMemberDialog.show(
                    supportFragmentManager, Utils.formatMoney(
                        (vipConfigInfo?.vipAmount ?: 0) / 1000f
                    )
                )?.setOnPay {
                    isPayAfterPayFailed.set(true)
                    // Paying from this dialog forces Alipay with the chosen config.
                    pay(PaymentClient.PaymentMethod.Alipay, vipConfigInfo)
                }
            } else {
                // 显示点特礼
                val last =
                    AppPrefs.getInstance().getLong("last_surprise_time", 0)
                // A nonzero last_surprise_time falls back to the plain retry.
                if (last > 0) {
                    PayFailFragment.show(supportFragmentManager) {
                        pay(null, null)
                    }
                } else {
                    viewModel.setLoading(true)
                    // The per-day text is the amount divided by 1000, then by the valid period.
                    // 30000 over 30 days gives 30 / 30 = 1 per day.
                    val amount = vipConfigInfo?.vipAmount?.toFloat() ?: 0f
                    val dialog = SurprisePackageDialog.show(
                        supportFragmentManager,
                        if (amount > 0f) Utils.formatMoney(amount / 1000f) else "0",
                        "约" + Utils.formatMoney(
                            (amount / 1000) / (vipConfigInfo?.vipValidPeriod ?: 0).toFloat()
                        ) + "元/天"
                    )
                    dialog?.setOnPay {
                        isPayAfterPayFailed.set(true)
                        pay(null, vipConfigInfo)
                    }
                    //显示摇一摇动画效果
                    dialog?.setOnClose {
                        // Closing the surprise dialog plays the list bounce.
                        playScrollBounce()
                    }
                }
            }
        }
    }

    /**
     * Delegates to the view model with success and failure callbacks. On success, the purchase is
     * reported using the given config or the view model's default, with the raw vipAmount as
     * revenue. A 30-day config is checked first for the event, then vipType 1. The floating ball
     * waits for refreshVipState, and the caller's pay event is tracked. Every failure goes to
     * showPayFailDialog.
     */
    private fun pay(paymentMethod: PaymentClient.PaymentMethod? = null, vipConfigInfo: VipConfigInfo? = null) {
        viewModel.startPay(paymentMethod, vipConfigInfo, this, { _, _ ->
            val vip = vipConfigInfo ?: viewModel.defaultVipConfig()
            if (vip != null) {
                AdManager.reportPurchase(
                    activity = this,
                    source = "vip",
                    productId = vip.vipName,
                    sku = vip.vipConfigId,
                    joinQuantity = 1,
                    payMethod = (paymentMethod?.name ?: viewModel.paymentMethod.get()?.name),
                    currency = "¥",
                    isOneTime = true,
                    revenue = vip.vipAmount
                )
                if (vip.vipValidPeriod == 30) {
                    EventTracker.onEvent("Successful_payment_of_monthly_membership")
                } else if (vip.vipType == 1) {
                    EventTracker.onEvent("Successful_payment_of_permanent_membership")
                }
            }
            viewModel.refreshVipState {
                showFloatingBall()
            }
            payEvent?.also { EventTracker.onEvent(it) }
        }, {
            showPayFailDialog()
        })
    }

    /**
     * Replaces the click and pay event names, so the getters stop using the launch extras, and
     * passes the pay config id to the view model.
     */
    fun payWithEvents(payConfigId: String, clickEvent: String, payEvent: String) {
        this.clickEvent = clickEvent
        this.payEvent = payEvent
        viewModel.setPayConfigId(payConfigId)
    }

    /**
     * Creates a new PaymentClient bound to this activity on each call.
     */
    override fun findClient(): PaymentClient = PaymentClient(this)
}
