/*
 * Tests PaymentClient with an order creator stubbed in the test and with billing.PayGateway
 * deciding whether a payment succeeds. payOnce builds a fresh activity and client, hands back
 * order "T1" through the sender, and pays. Each outcome callback appends a line to outcomes. The
 * results are read right after pay with no looper idling, so the whole flow finishes within the
 * pay call.
 */
package com.mellador.tiptoe.common.payment

import android.app.Activity
import billing.PayGateway
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentClientTest {
    private val outcomes = ArrayList<String>()

    private fun payOnce(): PaymentClient {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val client = PaymentClient(activity)
        // The creator gets the method, an ignored argument and the sender. The order's payInfo
        // includes the method name, so it differs per method.
        client.setOrderCreator { method, _, sender ->
            // The server's order for this method.
            sender?.sendData(PaymentOrder().apply { orderId = "T1"; payInfo = "${method?.name}:T1" })
        }?.setCallback(object : PaymentCallback<String>() {
            override fun onSuccess(context: Activity?, platform: PaymentClient.PaymentMethod?, orderId: String?) {
                outcomes.add("paid $orderId")
            }

            override fun onFailure(context: Activity, platform: PaymentClient.PaymentMethod?, orderId: String?, error: Throwable?) {
                outcomes.add("unpaid $orderId")
            }
        })
        client.pay(PaymentClient.PaymentMethod.Alipay, null)
        return client
    }

    @Test
    fun orderIsUnpaidUnlessTheTestPays() {
        payOnce()
        // The approval covers only the next payment: the expected list is unpaid, paid, then
        // unpaid again.
        PayGateway.approveNextPayment()
        payOnce()
        payOnce()
        assertEquals(listOf("unpaid T1", "paid T1", "unpaid T1"), outcomes)
    }

    @Test
    fun noOrderFromServerFails() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Sending a null order must end in onFailure. The expected list rules out onSuccess.
        PaymentClient(activity).setOrderCreator { _, _, sender -> sender?.sendData(null) }
            ?.setCallback(object : PaymentCallback<String>() {
                override fun onSuccess(context: Activity?, platform: PaymentClient.PaymentMethod?, orderId: String?) {
                    outcomes.add("paid")
                }

                override fun onFailure(context: Activity, platform: PaymentClient.PaymentMethod?, orderId: String?, error: Throwable?) {
                    outcomes.add("failed")
                }
            })?.pay(PaymentClient.PaymentMethod.WeChat, null)
        assertEquals(listOf("failed"), outcomes)
    }
}
