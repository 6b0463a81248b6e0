package com.mellador.tiptoe.common.payment

import android.app.Activity
import billing.PayGateway

/**
 * Pays an order through Alipay or WeChat Pay: the order creator asks the server for the order,
 * then the payment SDK is asked to pay it and the callback gets the outcome.
 */
class PaymentClient(private val activity: Activity) {

    enum class PaymentMethod { Alipay, WeChat }

    private var orderCreator: ((PaymentMethod?, Any?, ResponseSender<Any>?) -> Unit)? = null
    private var callback: PaymentCallback<String>? = null

    fun setOrderCreator(creator: (method: PaymentMethod?, reqOrder: Any?, sender: ResponseSender<Any>?) -> Unit): PaymentClient? {
        orderCreator = creator
        return this
    }

    fun setCallback(callback: PaymentCallback<String>): PaymentClient? {
        this.callback = callback
        return this
    }

    fun pay(method: PaymentMethod, reqOrder: Any?) {
        val creator = orderCreator
        if (creator == null) {
            fail(method, null, IllegalStateException("no order creator"))
            return
        }
        creator(method, reqOrder, object : ResponseSender<Any> {
            override fun sendData(data: Any?) {
                payOrder(method, data as? PaymentOrder)
            }
        })
    }

    private fun payOrder(method: PaymentMethod, order: PaymentOrder?) {
        // No order from the server: nothing can be paid.
        if (order == null) {
            fail(method, null, IllegalStateException("order not created"))
            return
        }
        val paid = PayGateway.pay(method.name, order.orderId, order.payInfo)
        activity.runOnUiThread {
            if (paid) {
                callback?.onSuccess(activity, method, order.orderId)
            } else {
                fail(method, order.orderId, PaymentException("unpaid"))
            }
        }
    }

    private fun fail(method: PaymentMethod, orderId: String?, error: Throwable) {
        activity.runOnUiThread { callback?.onFailure(activity, method, orderId, error) }
    }

    class PaymentException(message: String) : Exception(message)
}
