/*
 * Shows a centered dialog with a QR code image: a long press asks the view model to save the code,
 * and the close button dismisses it. show attaches the dialog to the top activity only if that
 * activity is a FragmentActivity; otherwise nothing happens.
 */
package com.mellador.tiptoe.ui.user.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.flqy.baselibrary.utils.ScreenUtils
import com.mellador.tiptoe.R
import com.mellador.tiptoe.databinding.DialogCustomerServiceBinding
import com.mellador.tiptoe.widget.BaseVMDialogFragment

class CustomerServiceDialog :
    BaseVMDialogFragment<DialogCustomerServiceBinding, CustomerServiceViewModel>() {

    override fun onFirstViewCreated() {
        super.onFirstViewCreated()
        binding.ivQrCode.setOnLongClickListener {
            viewModel.saveQrCode()
            // Returning true consumes the long press.
            true
        }
    }

    override fun <Data> onViewClick(view: View, data: Data?) {
        super.onViewClick(view, data)
        when (view.id) {
            R.id.btnClose -> {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Scale the design width (293 of 375) to the screen width
            val params = attributes?.apply {
                // For a 1080-pixel screen this gives 1080 × 293 / 375 = 843.84, truncated to 843.
                width = (ScreenUtils.getScreenWidth() * 293f / 375f).toInt()
                gravity = Gravity.CENTER
            } ?: return@apply
            attributes = params
        }
    }

    companion object {
        fun show() {
            val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
            CustomerServiceDialog().show(activity.supportFragmentManager)
        }
    }
}
