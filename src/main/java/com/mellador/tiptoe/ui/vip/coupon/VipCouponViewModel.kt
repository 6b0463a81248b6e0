/*
 * Backs the VIP coupon screen. On creation it takes the VIP config from the JSON "data" argument,
 * or requests it from the repository when that argument is missing or cannot be parsed. confirm
 * drives a VIP purchase through OrderPaymentHandler's createOrder. Its order-creation step calls
 * PaymentDataSource, reports the purchase to AdManager and then passes the response on through the
 * callback. refreshVipInfo requests user info and calls onSuccess inside that request's response
 * block.
 */
package com.mellador.tiptoe.ui.vip.coupon

import com.blankj.utilcode.util.GsonUtils
import com.mellador.tiptoe.ads.AdManager
import com.mellador.tiptoe.api.entity.VipConfigInfo
import com.mellador.tiptoe.api.response.VipConfigData
import com.mellador.tiptoe.base.viewmodel.BaseRepositoryViewModel
import com.mellador.tiptoe.common.payment.PaymentClient
import com.mellador.tiptoe.common.payment.PaymentOrder
import com.mellador.tiptoe.common.utils.launchRequest
import com.mellador.tiptoe.common.utils.response
import com.mellador.tiptoe.ui.common.OrderPaymentHandler
import com.mellador.tiptoe.ui.common.datasource.PaymentDataSource
import com.mellador.tiptoe.ui.home.HomeRepository
import kotlinx.coroutines.flow.flow

class VipCouponViewModel : BaseRepositoryViewModel<HomeRepository>(),
    OrderPaymentHandler {

    /**
     * Null until onCreate assigns it; on the repository path it stays null until the request's
     * response block runs.
     */
    var vipConfigData: VipConfigData? = null

    val directPay: Boolean by lazy {
        arguments.getBoolean("content")
    }

    // Config passed in as JSON; null when missing or unparsable
    private val savedVipConfig: VipConfigData? by lazy {
        runCatching {
            GsonUtils.fromJson(arguments.getString("data"), VipConfigData::class.java)
        }.getOrNull()
    }

    override var paymentClient: PaymentClient? = null

    override fun onCreate() {
        super.onCreate()
        // Copied to a local because a lazily delegated property cannot be smart-cast after the
        // null check.
        val savedVipConfig = this.savedVipConfig
        if (savedVipConfig == null) {
            launchRequest {
                repository.getVipConfigInfo().response {
                    vipConfigData = data
                }
            }
        } else {
            vipConfigData = savedVipConfig
        }
    }

    fun confirm(
        holder: OrderPaymentHandler.PaymentHolder,
        param: VipConfigInfo,
        onPaid: ((Int, PaymentOrder?) -> Unit)?,
        onFail: (() -> Unit)?
    ) {
        // The payment method is always Alipay, and param.vipAmount is used both as the charged
        // amount and as the reported value.
        val payMethod = PaymentClient.PaymentMethod.Alipay
        this.createOrder(
            holder = holder,
            amount = param.vipAmount,
            payment = payMethod,
            createOrder = { paymentMethod, callback ->
                launchRequest {
                    PaymentDataSource.purchaseVip(paymentMethod, param).response {
                        AdManager.reportPurchase(
                            "vip",
                            param.vipName,
                            param.vipConfigId,
                            1,
                            paymentMethod.name,
                            "¥",
                            param.vipAmount
                        )
                        // Runs only after the AdManager report, handing the purchase response back
                        // so createOrder can continue with payment.
                        callback(this)
                    }
                }
            },
            onPaid = onPaid,
            onFailed = { _, _ ->
                onFail?.invoke()
            }
        )
    }

    fun refreshVipInfo(onSuccess: () -> Unit) {
        launchRequest {
            var vipInfoResult: Any? = null
            // The flow is cold, so the empty collect below is what actually starts the user-info
            // request; it emits a single value once response returns.
            flow {
                repository.getUserInfo().response {
                    vipInfoResult = data
                    onSuccess()
                }
                emit(vipInfoResult)
            }.collect { }
        }
    }
}
