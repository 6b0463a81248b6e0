package com.mellador.tiptoe.common.payment

/**
 * Hands the created order back to the PaymentClient that asked for it.
 */
interface ResponseSender<T> {
    fun sendData(data: T?)
}
