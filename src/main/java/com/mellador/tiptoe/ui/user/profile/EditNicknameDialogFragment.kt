/*
 * Edits the nickname in a dialog bound to the profile's view model. The field starts from the view
 * model's current nickname. Confirm trims the text and passes it to updateNickname before
 * dismissing, and cancel only dismisses.
 */
package com.mellador.tiptoe.ui.user.profile

import android.view.View
import com.mellador.tiptoe.R
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.databinding.DialogEditNicknameBinding
import com.mellador.tiptoe.widget.BaseVMDialogFragment

/**
 * Edits the nickname; shares ProfileViewModel with the profile page, which saves it.
 */
class EditNicknameDialogFragment :
    BaseVMDialogFragment<DialogEditNicknameBinding, ProfileViewModel>(true) {

    override fun onFirstViewCreated() {
        super.onFirstViewCreated()
        binding.etNickname.setText(viewModel.nickname.get())
        binding.btnCancel.setOnClickListener { dismissAllowingStateLoss() }
        binding.btnConfirm.setOnClickListener {
            val name = binding.etNickname.text.toString().trim()
            // Whitespace-only input counts as empty because of the trim above, and the dialog
            // stays open so the user can try again.
            if (name.isEmpty()) {
                CommonUtils.showToast(getString(R.string.mine_nickname_hint))
                return@setOnClickListener
            }
            viewModel.updateNickname(name)
            dismissAllowingStateLoss()
        }
    }
}
