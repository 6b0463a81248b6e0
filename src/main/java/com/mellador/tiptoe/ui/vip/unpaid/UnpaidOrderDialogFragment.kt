package com.mellador.tiptoe.ui.vip.unpaid

import android.view.View
import androidx.fragment.app.FragmentManager
import com.mellador.tiptoe.R
import com.mellador.tiptoe.common.SettingsStore
import com.mellador.tiptoe.common.payment.PaymentClient
import com.mellador.tiptoe.common.utils.Utils
import com.mellador.tiptoe.databinding.DialogUnpaidOrderBinding
import com.mellador.tiptoe.ui.common.OrderPaymentHandler
import com.mellador.tiptoe.ui.common.PayFailFragment
import com.mellador.tiptoe.ui.home.vm.HomeViewModel
import com.mellador.tiptoe.widget.BaseVMDialogFragment

/**
 * Reminds the user of an order left unpaid, and pays it again with the same plan and method.
 */
class UnpaidOrderDialogFragment : BaseVMDialogFragment<DialogUnpaidOrderBinding, UnpaidOrderViewModel>(),
    OrderPaymentHandler.PaymentHolder {

    private var callback: (() -> Unit)? = null

    companion object {
        fun show(manager: FragmentManager): UnpaidOrderDialogFragment {
            val dialog = UnpaidOrderDialogFragment()
            dialog.show(manager)
            return dialog
        }
    }

    /** Runs once the dialog is closed, paid or not. */
    fun setCallback(callback: () -> Unit): UnpaidOrderDialogFragment {
        this.callback = callback
        return this
    }

    override fun initData() {
        super.initData()
        mRealVM.homeVM = getViewModelOfParentFragment<HomeViewModel>()
    }

    override fun onFirstViewCreated() {
        super.onFirstViewCreated()
        showOrder()
    }

    /** The plan of the unpaid order, found by the vipType stored when it failed. */
    private fun unpaidConfig() = mRealVM.homeVM?.vipConfig?.items
        ?.firstOrNull { it.vipType == SettingsStore.getInstance().getInt("keyUnpaidVipType", 0) }

    private fun showOrder() {
        val config = unpaidConfig() ?: return
        binding.tvName.text = config.vipName
        binding.tvPrice.text = "¥" + Utils.formatMoney(config.vipAmount / 1000f)
    }

    override fun <Data> onViewClick(v: View, entity: Data?) {
        super.onViewClick(v, entity)
        when (v.id) {
            R.id.ivClose -> close()
            R.id.btnPay -> {
                val config = unpaidConfig() ?: return
                val payment = PaymentClient.PaymentMethod.values()
                    .getOrNull(SettingsStore.getInstance().getInt("key_unpaid_payment", 0))
                    ?: PaymentClient.PaymentMethod.Alipay
                mRealVM.confirm(this, payment, config, { close() }, {
                    PayFailFragment.show(parentFragmentManager) { binding.btnPay.performClick() }
                })
            }
        }
    }

    private fun close() {
        dismissAllowingStateLoss()
        callback?.invoke()
        callback = null
    }

    override fun findClient(): PaymentClient? = activity?.let { PaymentClient(it) }
}
