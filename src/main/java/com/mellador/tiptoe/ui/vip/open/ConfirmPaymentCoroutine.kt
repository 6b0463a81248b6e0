/*
 * Requests a VIP purchase through PaymentDataSource. Inside the response block it reports the
 * purchase to AdManager and then passes the response to the caller's callback.
 */
package com.mellador.tiptoe.ui.vip.open

import com.mellador.tiptoe.ads.AdManager
import com.mellador.tiptoe.api.ApiResponse
import com.mellador.tiptoe.api.entity.VipConfigInfo
import com.mellador.tiptoe.common.payment.PaymentClient
import com.mellador.tiptoe.common.payment.PaymentOrder
import com.mellador.tiptoe.common.utils.response
import com.mellador.tiptoe.ui.common.datasource.PaymentDataSource

/**
 * The purchase uses paymentMethod, while the tracked method name comes from trackedMethod; callers
 * pass both.
 */
internal suspend fun confirmPayment(
    paymentMethod: PaymentClient.PaymentMethod,
    vipConfig: VipConfigInfo,
    trackedMethod: PaymentClient.PaymentMethod,
    callback: (ApiResponse<out PaymentOrder?>) -> Unit
) {
    PaymentDataSource.purchaseVip(paymentMethod, vipConfig).response {
        AdManager.reportPurchase(
            "vip",
            vipConfig.vipName,
            vipConfig.vipConfigId,
            1,
            trackedMethod.name,
            "\u00a5",
            vipConfig.vipAmount
        )
        // The callback runs after the report, so tracking is recorded before the caller reacts.
        // The value passed is the response the block runs on.
        callback.invoke(this)
    }
}
