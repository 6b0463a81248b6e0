/*
 * Shows a bottom-pushed dialog where the user enters a relationship and an attitude. Confirm calls
 * the view model's submit, and the observed submitSuccess flag decides when to report both inputs
 * through onSuccess and close.
 */
package com.mellador.tiptoe.ui.chat.dialog

import androidx.fragment.app.FragmentManager
import com.mellador.tiptoe.common.utils.clickWithTrigger
import com.mellador.tiptoe.databinding.DialogCustomRelationBinding
import com.mellador.tiptoe.ui.chat.vm.CustomRelationViewModel
import com.mellador.tiptoe.widget.BaseBottomPushVMDialogFragment

class CustomRelationDialog : BaseBottomPushVMDialogFragment<DialogCustomRelationBinding,CustomRelationViewModel>() {

    var onSuccess: ((String, String) -> Unit)? = null


    /**
     * Setting the flag back to false first means a later re-delivery of the value is ignored and
     * does not report twice. Missing inputs are passed as empty strings.
     */
    private fun handleSubmit(success: Boolean){
        if(!success) return
        viewModel.submitSuccess.value = (false)
        onSuccess?.invoke(viewModel.relationshipInput.value.orEmpty(), viewModel.attitudeInput.value.orEmpty())
        dismissAllowingStateLoss()
    }


    override fun onFirstViewCreated() {
        super.onFirstViewCreated()
        binding.ivClose.clickWithTrigger { dismissAllowingStateLoss() }
        binding.btnConfirm.clickWithTrigger {
            viewModel.submit()
        }
        viewModel.submitSuccess.observe(this, ::handleSubmit)
    }

    companion object Launcher {

        /**
         * onSuccess is not set here, so the caller assigns it on the returned dialog.
         */
        fun show(manager: FragmentManager): CustomRelationDialog {
            return CustomRelationDialog().apply {
                show(manager)
            }
        }
    }

}
