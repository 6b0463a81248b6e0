/*
 * Pay-failure dialog: the retry callback given to show() runs only when the user taps retry, while
 * the close icon just dismisses.
 */
package com.mellador.tiptoe.ui.common

import androidx.fragment.app.FragmentManager
import com.mellador.tiptoe.databinding.DialogPayFailBinding
import com.mellador.tiptoe.widget.BaseDialogFragment

/**
 * Tells the user the payment did not go through, and offers to pay again.
 */
class PayFailFragment : BaseDialogFragment<DialogPayFailBinding>() {
    private var retry: (() -> Unit)? = null

    companion object {
        fun show(manager: FragmentManager, retry: () -> Unit): PayFailFragment {
            val dialog = PayFailFragment()
            dialog.retry = retry
            dialog.show(manager)
            return dialog
        }
    }

    override fun createBinding() = DialogPayFailBinding.inflate(layoutInflater)

    override fun onFirstViewCreated() {
        super.onFirstViewCreated()
        binding.btnRetry.setOnClickListener {
            // Dismissed first, so the dialog is gone before the retry callback runs.
            dismissAllowingStateLoss()
            retry?.invoke()
        }
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
    }
}
