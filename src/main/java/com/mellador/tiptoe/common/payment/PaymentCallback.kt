package com.mellador.tiptoe.common.payment

import android.app.Activity

/**
 * Result of one payment; T is the order id.
 */
abstract class PaymentCallback<T> {
    abstract fun onSuccess(context: Activity?, platform: PaymentClient.PaymentMethod?, orderId: T?)

    open fun onFailure(context: Activity, platform: PaymentClient.PaymentMethod?, orderId: T?, error: Throwable?) {}
}
