/*
 * Runs one payment through a PaymentClient: createOrder looks up the client from a PaymentHolder
 * only when none is set yet, installs an order creator and a result callback, then starts pay.
 * When the client asks for an order, requestOrder passes the method to the caller's createOrder
 * lambda and forwards the returned order data back through the sender. That order is also kept in
 * a shared Ref, so the success and failure callbacks can report it. storeUnpaidOrder separately
 * records an unpaid order's expiry, type and payment method in preferences.
 */
package com.mellador.tiptoe.ui.common

import android.app.Activity
import com.flqy.baselibrary.utils.LogUtils
import com.mellador.tiptoe.api.ApiResponse
import com.mellador.tiptoe.common.AppPrefs
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.payment.PaymentCallback
import com.mellador.tiptoe.common.payment.PaymentClient
import com.mellador.tiptoe.common.payment.PaymentClient.PaymentMethod
import com.mellador.tiptoe.common.payment.PaymentOrder
import com.mellador.tiptoe.common.payment.ResponseSender
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.days

interface OrderPaymentHandler {
    var paymentClient: PaymentClient?

    fun createOrder(
        holder: PaymentHolder,
        amount: Int,
        payment: PaymentMethod,
        createOrder: ((PaymentMethod, (ApiResponse<out PaymentOrder>?) -> Unit) -> Unit)?,
        onPaid: ((Int, PaymentOrder?) -> Unit)?,
        onFailed: ((Throwable?, PaymentOrder?) -> Unit)?
    ) {
        // Shared by the order creator and both callbacks; it stays null until an order response
        // arrives, so a failure before that reports a null order.
        val paymentResult = Ref.ObjectRef<PaymentOrder?>()
        // Once set, the client is reused on later calls, so the creator and callback installed
        // here replace any from an earlier call.
        if (paymentClient == null) {
            paymentClient = holder.findClient()
        }
        paymentClient
            ?.setOrderCreator { method, reqOrder, sender ->
                requestOrder(createOrder, paymentResult, method, reqOrder, sender)
            }
            ?.setCallback(object : PaymentCallback<String>() {
                override fun onSuccess(context: Activity?, platform: PaymentMethod?, orderId: String?) {
                    onPaid?.invoke(amount, paymentResult.element)
                }

                override fun onFailure(context: Activity, platform: PaymentMethod?, orderId: String?, error: Throwable?) {
                    super.onFailure(context, platform, orderId, error)
                    val prefs = AppPrefs.getInstance()
                    // Keeps a running failure count in preferences, starting from 0 when the key
                    // is absent.
                    prefs.putInt("payment_failures", prefs.getInt("payment_failures", 0) + 1)
                    onFailed?.invoke(error, paymentResult.element)
                }
            })
            ?.pay(payment, null)
    }

    /** Remembers an unpaid order for a day, so the home tab can remind of it. */
    fun storeUnpaidOrder(vipType: Int, payment: PaymentMethod) {
        User.get()
            .storeUnpaidOrderTime(System.currentTimeMillis() + 1.days.inWholeMilliseconds)
        AppPrefs.getInstance().putInt("keyUnpaidVipType", vipType)
        // Saves the enum ordinal, so reordering PaymentMethod entries changes what a stored value
        // means.
        AppPrefs.getInstance().putInt("key_unpaid_payment", payment.ordinal)
        AppPrefs.getInstance().putBoolean("key_show_unpaid_dialog", true)
        LogUtils.i(
            "_status_",
            "unpaid:${
                AppPrefs.getInstance()
                    .getBoolean("key_show_unpaid_dialog", false)
            }"
        )
    }

    private fun requestOrder(
        onOrderCreate: ((PaymentMethod, (ApiResponse<out PaymentOrder>?) -> Unit) -> Unit)?,
        paymentResult: Ref.ObjectRef<PaymentOrder?>,
        method: PaymentMethod?,
        reqOrder: Any?,
        sender: ResponseSender<Any>?
    ) {
        // Throws if the client passes a null method; when onOrderCreate is null, nothing is ever
        // sent to the sender.
        onOrderCreate?.invoke(method!!) { response ->
            paymentResult.element = response?.data
            sender?.sendData(paymentResult.element)
        }
    }

    interface PaymentHolder {
        fun findClient(): PaymentClient?
    }
}
