/*
 * Drives the VIP purchase page. onCreate dims the page, loads the plan config and shows the user's
 * VIP state. The config response goes to ConfigResponseHandler, and onDataReady rebuilds the plan
 * cards from configData and starts the coupon timer. The selected plan, the payment method and
 * payType feed updateState, which sets the check marks and the policy flags. startPay creates an
 * order through OrderPaymentHandler and records the plan as unpaid when payment fails.
 * refreshVipState asks for the user info up to three times after payment.
 */
package com.mellador.tiptoe.ui.vip.open

import android.animation.Animator
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import com.mellador.tiptoe.api.ApiResponse
import com.mellador.tiptoe.api.entity.VipConfigInfo
import com.mellador.tiptoe.api.response.UserHomeData
import com.mellador.tiptoe.api.response.VipConfigData
import com.mellador.tiptoe.base.viewmodel.BaseRepositoryViewModel
import com.mellador.tiptoe.base.viewmodel.BaseViewModel
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.payment.PaymentClient
import com.mellador.tiptoe.common.payment.PaymentOrder
import com.mellador.tiptoe.common.utils.DateUtil
import com.mellador.tiptoe.common.utils.launchRequest
import com.mellador.tiptoe.common.utils.response
import com.mellador.tiptoe.ui.common.OrderPaymentHandler
import com.mellador.tiptoe.ui.home.HomeRepository
import com.mellador.tiptoe.ui.vip.coupon.CouponCountDown
import kotlinx.coroutines.delay
import java.util.Timer
import kotlin.jvm.internal.Ref

/**
 * The VIP page: plans and prices from the server, the user's VIP state, the chosen plan and
 * payment method, policy consent, the coupon countdown and the purchase.
 */
class OpenVipViewModel : BaseRepositoryViewModel<HomeRepository>(), OrderPaymentHandler, CouponCountDown {
    override var paymentClient: PaymentClient? = null
    override val viewModel: BaseViewModel get() = this
    override var animator: Animator? = null
    override val countDownH = ObservableField<String>()
    override val countDownS = ObservableField<String>()
    override val countDownM = ObservableField<String>()
    override val countDownMS = ObservableField<String>()
    /**
     * This starts from CouponCountDown.obtainEndTime(). onCouponReceived replaces it with the
     * user's own coupon end time.
     */
    override var couponEndTime: Long = CouponCountDown.obtainEndTime()

    var configData: VipConfigData? = null
    var selectedConfig: VipConfigInfo? = null
    var successCallback: (() -> Unit)? = null
    /**
     * setPayConfigId wraps this in successCallback so that a plan chosen by id is paid for once
     * its config has loaded.
     */
    private var onPayClick: (() -> Unit)? = null

    val sampleAdapter = ObservableField<VipSampleAdapter>()
    val privilegeDesc = MutableLiveData<List<String>?>()
    val bannerUrl: MutableLiveData<String?> by lazy(LiveDataFactory)
    val countdownText: ObservableField<String> by lazy(StringFieldFactory)
    val countdownEndText: ObservableField<String> by lazy(EmptyStringFieldFactory)
    var timer: Timer? = null
    val policyVisible = MutableLiveData<Boolean>()
    val isAgreed: ObservableBoolean by lazy(ObservableBooleanFactory)
    /** Whether the chosen plan is a subscription, which adds the subscription policy. */
    val policyType = ObservableBoolean(false)
    val benefitAdapter by lazy(AdapterFactory)
    /** 1: the policy is agreed, 2: it is not. */
    val payType = ObservableInt(2)
    val paymentMethod = ObservableField(PaymentClient.PaymentMethod.Alipay)
    /** Page alpha, dimmed while loading. */
    val contentAlpha by lazy(ObservableFloatFactory)
    /** The user's VIP state as shown on the page. */
    val vipState = ObservableField<String>()

    override fun onCreate() {
        super.onCreate()
        // The page stays at half alpha until setLoading() is called with no argument, which
        // defaults to false and restores full alpha.
        setLoading(true)
        loadConfig()
        updateVipState()
    }

    private fun loadConfig() {
        launchRequest {
            repository.getVipConfigInfo().response {
                ConfigResponseHandler(this@OpenVipViewModel).invoke(this)
            }
        }
    }

    fun setLoading(loading: Boolean = false) {
        contentAlpha.set(if (loading) 0.5f else 1f)
    }

    fun onDataReady() {
        // The cards are cleared first, so a second config load through setPayConfigId does not
        // duplicate them.
        benefitAdapter.data.clear()
        configData?.items?.forEach { config ->
            benefitAdapter.data.add(ItemOpenVipVM(config) { select(it.data.get()) })
        }
        benefitAdapter.refresh()
        // updateState runs after the cards exist, so the selected plan gets its check mark.
        updateState()
        startCouponTimer()
    }

    private fun select(config: VipConfigInfo?) {
        selectedConfig = config
        updateState()
    }

    fun updateState() {
        // Only payType 1 checks the consent box; any other value unchecks it.
        isAgreed.set(payType.get() == 1)
        // The subscription policy applies only to a plan with vipSignStatus 1 paid with Alipay.
        // The same plan paid with another method clears the flag on the next call.
        policyType.set(selectedConfig?.vipSignStatus == 1 && paymentMethod.get() == PaymentClient.PaymentMethod.Alipay)
        // Each card is compared to selectedConfig with ==. With nothing selected, no card is
        // checked.
        benefitAdapter.data.forEach { it.isChecked.set(it.data.get() == selectedConfig) }
    }

    fun setPaymentMethod(method: PaymentClient.PaymentMethod) {
        paymentMethod.set(method)
    }

    fun setOnPayClick(onPayClick: () -> Unit) {
        this.onPayClick = onPayClick
    }

    /** Selects the plan with this id once the config is loaded, then pays for it. */
    fun setPayConfigId(payConfigId: String) {
        // The id is put in the arguments and successCallback is set before the reload starts, so
        // both are in place when the response is handled.
        arguments.putString("payConfigId", payConfigId)
        successCallback = { onPayClick?.invoke() }
        loadConfig()
    }

    /**
     * This falls back to the first plan when none is selected. It returns null when no config has
     * loaded or the config has no items.
     */
    fun defaultVipConfig(): VipConfigInfo? = selectedConfig ?: configData?.items?.firstOrNull()

    fun onCouponReceived() {
        // The countdown fields and the timer are both restarted from the user's coupon end time.
        couponEndTime = User.get().vipCouponEndTime
        startCountDown()
        startCouponTimer()
    }

    private fun startCouponTimer() {
        // Any running timer is cancelled first, so repeated calls do not stack timers writing the
        // same countdown.
        timer?.cancel()
        // The remaining time is held in a LongRef that is shared with CountdownTask. For example,
        // an end time 90000 ms ahead starts the count at 90000.
        val remaining = Ref.LongRef().apply { element = couponEndTime - System.currentTimeMillis() }
        // An expired coupon leaves the old timer cancelled and the end text unchanged.
        if (remaining.element <= 0) return
        countdownEndText.set("后优惠结束")
        // The task runs at once and then every 100 ms on the Timer's own thread.
        timer = Timer().apply { schedule(CountdownTask(remaining, this@OpenVipViewModel), 0, 100) }
    }

    fun onVipOpened() {
        updateVipState()
    }

    private fun updateVipState() {
        val user = User.get()
        vipState.set(
            when {
                // The non-VIP case is checked first. After it, vipLevel 1 shows a permanent
                // membership and any other level shows the expiry date as yyyy-MM-dd.
                !user.isVip -> "未开通会员"
                user.vipLevel == 1 -> "永久会员"
                else -> "会员有效期至" + DateUtil.formatDate(user.vipExpiredTime, "yyyy-MM-dd")
            }
        )
    }

    fun startPay(
        method: PaymentClient.PaymentMethod?,
        config: VipConfigInfo?,
        holder: OrderPaymentHandler.PaymentHolder,
        onPaid: (Int, PaymentOrder?) -> Unit,
        onFail: () -> Unit
    ) {
        // The order of choice is the explicit method, then the page's method, then Alipay.
        val payMethod = method ?: paymentMethod.get() ?: PaymentClient.PaymentMethod.Alipay
        // No order is made when no plan is given, selected or loaded.
        val vip = config ?: defaultVipConfig() ?: return
        // The order amount is the plan's vipAmount. The lambda confirms the order with the server
        // inside a coroutine and passes the response to the callback. On failure the plan type and
        // method are stored as unpaid before onFail runs.
        createOrder(holder, vip.vipAmount, payMethod, { orderMethod, callback ->
            launchRequest {
                confirmPayment(orderMethod, vip, payMethod) {
                    @Suppress("UNCHECKED_CAST")
                    callback(it as ApiResponse<out PaymentOrder>)
                }
            }
        }, onPaid, { _, _ ->
            storeUnpaidOrder(vip.vipType, payMethod)
            onFail()
        })
    }

    /** Asks the server for the user again, up to three times, until the VIP shows up. */
    fun refreshVipState(onSuccess: () -> Unit) {
        // The same counter object is passed to UserHomeResponseHandler on every response.
        val times = Ref.IntRef()
        launchRequest {
            // At most three requests are made, since times rises by one before each.
            while (times.element < 3) {
                times.element++
                val r = repository.getUserInfo()
                r.response {
                    @Suppress("UNCHECKED_CAST")
                    UserHomeResponseHandler(times, this@OpenVipViewModel, onSuccess).invoke(r as ApiResponse<UserHomeData>)
                }
                // There is no wait after the last attempt, so three attempts add about two seconds
                // of delay on top of the requests.
                if (times.element < 3) delay(1000)
            }
        }
    }

    override fun onCleared() {
        // The timer is cancelled before release() and super, so no countdown task keeps ticking
        // after the view model is cleared.
        timer?.cancel()
        timer = null
        release()
        super.onCleared()
    }
}
