package com.mellador.tiptoe.ui.vip.video

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.mellador.tiptoe.ads.AdManager
import com.mellador.tiptoe.api.entity.VipConfigInfo
import com.mellador.tiptoe.base.viewmodel.BaseRepositoryViewModel
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.payment.PaymentClient
import com.mellador.tiptoe.common.utils.launchRequest
import com.mellador.tiptoe.common.utils.response
import com.mellador.tiptoe.ui.common.OrderPaymentHandler
import com.mellador.tiptoe.ui.common.datasource.PaymentDataSource
import com.mellador.tiptoe.ui.home.HomeRepository

/**
 * The VIP page of the video screens: the permanent plan and a shorter one, the payment method,
 * policy consent and the purchase.
 */
class VipVideoViewModel : BaseRepositoryViewModel<HomeRepository>(), OrderPaymentHandler {
    override var paymentClient: PaymentClient? = null
    val payment = ObservableField(PaymentClient.PaymentMethod.Alipay)
    val isAgreePolicy = ObservableBoolean(false)
    val supportSubscribe = ObservableBoolean(false)
    val isLife = ObservableBoolean(true)
    val lifeConfig = ObservableField<VipConfigInfo>()
    val seasonConfig = ObservableField<VipConfigInfo>()

    override fun onCreate() {
        super.onCreate()
        launchRequest {
            repository.getVipConfigInfo().response {
                val items = data?.items.orEmpty()
                lifeConfig.set(items.firstOrNull { it.vipType == 1 })
                seasonConfig.set(items.firstOrNull { it.vipValidPeriod == 90 } ?: items.firstOrNull { it.vipType != 1 })
                if (lifeConfig.get() == null) isLife.set(false)
                updateState()
            }
        }
    }

    fun selected(): VipConfigInfo? = if (isLife.get()) lifeConfig.get() else seasonConfig.get()

    fun selectLife(life: Boolean) {
        isLife.set(life)
        updateState()
    }

    fun switchPayment() {
        payment.set(
            if (payment.get() == PaymentClient.PaymentMethod.Alipay) PaymentClient.PaymentMethod.WeChat
            else PaymentClient.PaymentMethod.Alipay
        )
        updateState()
    }

    /** Subscription is offered only for a signable plan paid by Alipay. */
    private fun updateState() {
        supportSubscribe.set(selected()?.vipSignStatus == 1 && payment.get() == PaymentClient.PaymentMethod.Alipay)
    }

    fun pay(holder: OrderPaymentHandler.PaymentHolder, onPaid: () -> Unit, onFail: () -> Unit) {
        val config = selected() ?: return
        val method = payment.get() ?: return
        createOrder(holder, config.vipAmount, method, { paymentMethod, callback ->
            launchRequest {
                PaymentDataSource.purchaseVip(paymentMethod, config).response {
                    AdManager.reportPurchase("vip", config.vipName, config.vipConfigId, 1, paymentMethod.name, "¥", config.vipAmount)
                    callback(this)
                }
            }
        }, { _, _ ->
            // VIP is whatever the server now says about the user.
            launchRequest {
                repository.getUserInfo().response {
                    User.get().updateFrom(data)
                    onPaid()
                }
            }
        }, { _, _ ->
            storeUnpaidOrder(config.vipType, method)
            onFail()
        })
    }
}
