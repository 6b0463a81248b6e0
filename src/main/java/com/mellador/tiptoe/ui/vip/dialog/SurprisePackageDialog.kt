/*
 * Shows a plan offer with a price and a price per day, both stored as arguments by show(). The
 * user's choice is reported through two optional callbacks, set by chaining on the returned
 * dialog. Each button dismisses the dialog first and then invokes its callback, and a callback
 * left unset is skipped.
 */
package com.mellador.tiptoe.ui.vip.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.mellador.tiptoe.databinding.DialogSurprisePackageBinding
import com.mellador.tiptoe.widget.BaseDialogFragment

/**
 * Retention offer after repeated failed payments: a plan at its price and price per day.
 */
class SurprisePackageDialog : BaseDialogFragment<DialogSurprisePackageBinding>() {
    private var onPay: (() -> Unit)? = null
    private var onClose: (() -> Unit)? = null

    companion object {
        /**
         * Both callbacks are read only at tap time, so setOnPay and setOnClose can be chained
         * after show() has run.
         */
        fun show(manager: FragmentManager, price: String, perDay: String): SurprisePackageDialog {
            val dialog = SurprisePackageDialog()
            dialog.arguments = Bundle().apply {
                putString("price", price)
                putString("perDay", perDay)
            }
            dialog.show(manager)
            return dialog
        }
    }

    fun setOnPay(onPay: () -> Unit): SurprisePackageDialog {
        this.onPay = onPay
        return this
    }

    fun setOnClose(onClose: () -> Unit): SurprisePackageDialog {
        this.onClose = onClose
        return this
    }

    override fun createBinding() = DialogSurprisePackageBinding.inflate(layoutInflater)

    override fun onFirstViewCreated() {
        super.onFirstViewCreated()
        // A missing argument sets null, which leaves the TextView empty.
        binding.tvPrice.text = arguments?.getString("price")
        binding.tvPerDay.text = arguments?.getString("perDay")
        binding.btnPay.setOnClickListener {
            dismissAllowingStateLoss()
            onPay?.invoke()
        }
        // Unlike LifeMemberDialog, closing here also notifies the caller through onClose.
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
            onClose?.invoke()
        }
    }
}
