/*
 * Shows a dialog that asks the user to enable the app's keyboard. The close button only dismisses
 * the dialog. The open button opens the system keyboard settings through the host activity,
 * dismisses the dialog and records a tracking event. show() builds a new instance each time and
 * shows it on the given FragmentManager.
 */
package com.mellador.tiptoe.ui.keyboard.setup

import android.view.View
import androidx.fragment.app.FragmentManager
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.viewmodel.EmptyViewModel
import com.mellador.tiptoe.common.manager.EventTracker
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.databinding.DialogOpenAiKeyboardBinding
import com.mellador.tiptoe.widget.BaseVMDialogFragment

class OpenAIKeyboardDialogFragment :
    BaseVMDialogFragment<DialogOpenAiKeyboardBinding, EmptyViewModel>() {

    override fun <Data> onViewClick(v: View, data: Data?) {
        super.onViewClick(v, data)
        when (v.id) {
            R.id.close -> {
                dismissAllowingStateLoss()
            }
            R.id.btnOpenKeyboard -> {
                openKeyboardSettings()
                EventTracker.onEvent("Keyboard_pop_ups_open_button")
            }
        }
    }

    private fun openKeyboardSettings() {
        hostActivity.let {
            CommonUtils.openKeyboardSettings(it)
            // dismissAllowingStateLoss does not throw if the host's state has already been saved,
            // which can happen while the settings screen is opening.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun show(supportFragmentManager: FragmentManager) {
            val instance = OpenAIKeyboardDialogFragment()
            instance.show(supportFragmentManager)
        }
    }
}
