/*
 * Handles payment for an unpaid VIP order: onCreate loads the VIP config into the shared home view
 * model when it has none, and confirm passes createOrder a purchase step plus success and failure
 * callbacks, with success refreshing user and VIP info through homeVM.
 */
package com.mellador.tiptoe.ui.vip.unpaid

import com.mellador.tiptoe.ads.AdManager
import com.mellador.tiptoe.api.entity.VipConfigInfo
import com.mellador.tiptoe.base.viewmodel.BaseRepositoryViewModel
import com.mellador.tiptoe.common.payment.PaymentClient
import com.mellador.tiptoe.common.utils.launchRequest
import com.mellador.tiptoe.common.utils.response
import com.mellador.tiptoe.ui.common.OrderPaymentHandler
import com.mellador.tiptoe.ui.common.datasource.PaymentDataSource
import com.mellador.tiptoe.ui.home.vm.HomeViewModel
import com.mellador.tiptoe.ui.home.HomeRepository

class UnpaidOrderViewModel : BaseRepositoryViewModel<HomeRepository>(),
    OrderPaymentHandler {
    override var paymentClient: PaymentClient? = null
    /**
     * Set this before onCreate and confirm; while it is null, the config request still runs but
     * its result is dropped, and the refreshes after payment are skipped.
     */
    var homeVM: HomeViewModel? = null

    override fun onCreate() {
        super.onCreate()
        // Load the VIP config only when the home view model has none yet
        if (homeVM?.vipConfig == null) {
            launchRequest {
                repository.getVipConfigInfo().response {
                    homeVM?.updateVipConfig(data)
                }
            }
        }
    }

    fun confirm(
        holder: OrderPaymentHandler.PaymentHolder,
        payment: PaymentClient.PaymentMethod,
        config: VipConfigInfo,
        onPaid: (() -> Unit)?,
        onFail: (() -> Unit)?
    ) {
        val vipAmount = config.vipAmount
        createOrder(
            holder,
            vipAmount,
            payment,
            { paymentMethod, callback ->
                launchRequest {
                    // The response is reported to AdManager with vipAmount and the payment's name,
                    // then handed to createOrder's callback.
                    PaymentDataSource.purchaseVip(paymentMethod, config).response {
                        AdManager.reportPurchase("vip", config.vipName, config.vipConfigId, 1, payment.name, "¥", vipAmount)
                        callback.invoke(this)
                    }
                }
            }, { amount, data ->
                homeVM?.refreshUser(true)
                homeVM?.refreshVipInfo()
                onPaid?.invoke()
            }, { _, _ ->
                onFail?.invoke()
            })
    }
}
