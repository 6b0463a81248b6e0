package com.mellador.tiptoe.common.payment

/**
 * The order the server creates for a purchase: its id and the signed payment info handed to the
 * payment SDK.
 */
open class PaymentOrder {
    var orderId: String? = null
    var payInfo: String? = null
}
