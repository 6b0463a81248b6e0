/*
 * Backs a VIP purchase screen: it reads a VipConfigInfo from the screen arguments, tracks the
 * chosen payment method, and derives whether subscribing is offered. confirm() hands the order
 * flow to createOrder from OrderPaymentHandler. It supplies a request lambda that calls
 * PaymentDataSource.purchaseVip, reports the purchase to AdManager and passes the response to
 * createOrder's callback. The lazily read config and price feed both confirm() and the formatted
 * amount text.
 */
package com.mellador.tiptoe.ui.common.viewmodel

import android.graphics.Color
import android.graphics.Typeface
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.drake.spannable.addSpan
import com.drake.spannable.setSpan
import com.drake.spannable.span.ColorSpan
import com.mellador.tiptoe.ads.AdManager
import com.mellador.tiptoe.api.entity.VipConfigInfo
import com.mellador.tiptoe.base.viewmodel.BaseLayoutViewModel
import com.mellador.tiptoe.common.payment.PaymentClient
import com.mellador.tiptoe.common.payment.PaymentOrder
import com.mellador.tiptoe.common.sp
import com.mellador.tiptoe.common.utils.Utils
import com.mellador.tiptoe.common.utils.launchRequest
import com.mellador.tiptoe.common.utils.response
import com.mellador.tiptoe.ui.common.OrderPaymentHandler
import com.mellador.tiptoe.ui.common.OrderPaymentHandler.PaymentHolder
import com.mellador.tiptoe.ui.common.datasource.PaymentDataSource

class PayViewModel : BaseLayoutViewModel(), OrderPaymentHandler {

    override var paymentClient: PaymentClient? = null
    /**
     * Null when the "param" argument is missing or is not a VipConfigInfo, in which case confirm()
     * does nothing.
     */
    val vipConfig by lazy { arguments.getSerializable("param") as? VipConfigInfo }
    /**
     * Falls back to 0 when there is no config.
     */
    private val price by lazy { vipConfig?.vipAmount ?: 0 }
    val payment: ObservableField<PaymentClient.PaymentMethod> by lazy {
        ObservableField(
            if (vipConfig?.vipSignStatus == 1) {
                PaymentClient.PaymentMethod.Alipay
            } else {
                PaymentClient.PaymentMethod.Alipay
            }
        )
    }
    val supportSubscribe by lazy { ObservableBoolean(false) }

    /**
     * Initialises supportSubscribe from the starting payment method.
     */
    override fun onCreate() {
        super.onCreate()
        updateSupportSubscribe()
    }

    fun selectPayment(payment: PaymentClient.PaymentMethod) {
        // The method is set before recomputing because updateSupportSubscribe reads payment.get().
        this.payment.set(payment)
        updateSupportSubscribe()
    }

    /**
     * True only when vipSignStatus is 1 and the selected method is Alipay, so it must be
     * recomputed after every selection change.
     */
    private fun updateSupportSubscribe() {
        val isSignable = vipConfig?.vipSignStatus == 1
        supportSubscribe.set(isSignable && payment.get() == PaymentClient.PaymentMethod.Alipay)
    }

    fun confirm(
        holder: PaymentHolder,
        onPaid: ((amount: Int, data: PaymentOrder?) -> Unit)?,
        onFail: (() -> Unit)?
    ) {
        // With no method or no config it returns silently, and neither onPaid nor onFail is
        // invoked.
        val payment = payment.get() ?: return
        val config = vipConfig ?: return
        createOrder(
            holder,
            price,
            payment,
            { paymentMethod, callback ->
                launchRequest {
                    // Inside response the result is the receiver (this), which is passed to
                    // callback only after the purchase is reported.
                    PaymentDataSource.purchaseVip(paymentMethod, config).response {
                        AdManager.reportPurchase(
                            "vip",
                            config.vipName,
                            config.vipConfigId,
                            1,
                            payment.name,
                            "¥",
                            price,
                        )
                        callback(this)
                    }
                }
            },
            onPaid,
            { _, _ ->
                // Remember the unpaid order so a reminder dialog can be shown later.
                vipConfig?.let { item -> storeUnpaidOrder(item.vipType, payment) }
                // onFail runs before the page is dismissed.
                onFail?.invoke()
                dismissPage()
            }
        )
    }

    /**
     * Rebuilt on every read, with price divided by 1000 before formatting, so a vipAmount of 12900
     * passes 12.9 to formatMoney.
     */
    val amount: CharSequence
        get() = "¥".setSpan(
            arrayOf(
                AbsoluteSizeSpan(18.sp),
                ColorSpan(Color.BLACK),
                StyleSpan(Typeface.BOLD),
            )
        ).addSpan(
            Utils.formatMoney(price / 1000f),
            arrayOf(
                AbsoluteSizeSpan(40.sp),
                ColorSpan(Color.BLACK),
                StyleSpan(Typeface.BOLD),
            )
        )
}
