/*
 * Sends a VIP purchase request on the IO dispatcher, choosing both the request body and the
 * endpoint by whether the payment method is Alipay.
 */
package com.mellador.tiptoe.ui.common.datasource

import com.mellador.tiptoe.api.entity.VipConfigInfo
import com.mellador.tiptoe.api.request.PurchaseVipBody
import com.mellador.tiptoe.base.BaseRepository
import com.mellador.tiptoe.common.payment.PaymentClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PaymentDataSource : BaseRepository() {
    suspend fun purchaseVip(paymentMethod: PaymentClient.PaymentMethod?, config: VipConfigInfo) =
        withContext(Dispatchers.IO) {
            // The sign status is only sent for Alipay purchases.
            val body =
                if (paymentMethod == PaymentClient.PaymentMethod.Alipay) {
                    PurchaseVipBody(
                        config.vipConfigId,
                        config.vipSignStatus
                    )
                } else {
                    // A null payment method also lands here, so no sign status is sent.
                    PurchaseVipBody(
                        config.vipConfigId,
                        null
                    )
                }
            // Repeats the Alipay test, so an Alipay body always goes to purchaseVipByAlipay and
            // every other method, null included, goes to purchaseVipByWx.
            if (paymentMethod == PaymentClient.PaymentMethod.Alipay)
                apiService.purchaseVipByAlipay(body)
            else
                apiService.purchaseVipByWx(body)
        }
}
