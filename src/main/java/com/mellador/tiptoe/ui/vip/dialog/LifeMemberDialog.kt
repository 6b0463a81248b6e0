/*
 * Shows a one-off offer at a price that show() stores in the arguments Bundle before showing the
 * dialog. Callers chain setOnPay on the returned dialog. Pay dismisses the dialog and then runs
 * the callback, while close only dismisses.
 */
package com.mellador.tiptoe.ui.vip.dialog

import androidx.fragment.app.FragmentManager
import com.mellador.tiptoe.databinding.DialogLifeMemberBinding
import com.mellador.tiptoe.widget.BaseDialogFragment

/**
 * Retention offer after a first failed payment: the permanent membership at the given price.
 */
class LifeMemberDialog : BaseDialogFragment<DialogLifeMemberBinding>() {
    private var onPay: (() -> Unit)? = null
    /**
     * A missing argument shows as empty text. The value is read once, on first use in
     * onFirstViewCreated.
     */
    private val price by lazy { arguments?.getString("price").orEmpty() }

    companion object {
        fun show(manager: FragmentManager, price: String): LifeMemberDialog {
            val dialog = LifeMemberDialog()
            dialog.arguments = android.os.Bundle().apply { putString("price", price) }
            dialog.show(manager)
            return dialog
        }
    }

    /**
     * The callback is read only when pay is tapped, so setting it after show() still takes effect.
     */
    fun setOnPay(onPay: () -> Unit): LifeMemberDialog {
        this.onPay = onPay
        return this
    }

    override fun createBinding() = DialogLifeMemberBinding.inflate(layoutInflater)

    override fun onFirstViewCreated() {
        super.onFirstViewCreated()
        binding.tvPrice.text = price
        binding.btnPay.setOnClickListener {
            dismissAllowingStateLoss()
            onPay?.invoke()
        }
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
    }
}
