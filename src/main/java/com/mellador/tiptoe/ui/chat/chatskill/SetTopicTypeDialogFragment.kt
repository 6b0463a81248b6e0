/*
 * Shows a dialog whose topic type and content live in SetTopicViewModel. Confirm sends both values
 * to the parent fragment's AiChatViewModel, then closes the dialog. The back icon closes it
 * without sending anything.
 */
package com.mellador.tiptoe.ui.chat.chatskill

import android.view.View
import androidx.fragment.app.FragmentManager
import com.mellador.tiptoe.R
import com.mellador.tiptoe.databinding.DialogTopicTypeBinding
import com.mellador.tiptoe.ui.chat.vm.AiChatViewModel
import com.mellador.tiptoe.ui.chat.vm.SetTopicViewModel
import com.mellador.tiptoe.widget.BaseBottomPushVMDialogFragment

class SetTopicTypeDialogFragment :
    BaseBottomPushVMDialogFragment<DialogTopicTypeBinding, SetTopicViewModel>() {

    companion object {
        /**
         * Each call builds a new dialog instance and shows it through the given manager.
         */
        fun show(manager: FragmentManager) {
            SetTopicTypeDialogFragment().show(manager)
        }
    }

    override fun <Data> onViewClick(view: View, data: Data?) {
        // The base class handles the click first, then the view id is checked here.
        super.onViewClick(view, data)
        when (view.id) {
            // The parent fragment's view model must be an AiChatViewModel, or this call throws
            // ClassCastException.
            R.id.confirm -> {
                // Hand the chosen topic values over to the parent chat
                getViewModelOfParentFragment<AiChatViewModel>().updateTopic(
                    viewModel.getTopicType().value,
                    viewModel.getTopicContent().value,
                )
                // Dismissing this way does not throw if the host's state has already been saved.
                dismissAllowingStateLoss()
            }

            R.id.ivBack -> {
                dismissAllowingStateLoss()
            }
        }
    }
}
