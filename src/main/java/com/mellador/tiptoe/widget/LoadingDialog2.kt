package com.mellador.tiptoe.widget

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.mellador.tiptoe.R
import com.mellador.tiptoe.databinding.AppViewLoadingBinding

/**
 * The page loading dialog (app_view_loading), shown by BaseActivity.showLoading.
 */
class LoadingDialog2 : DialogFragment() {

    /** True from show until the dialog is dismissed. */
    var isShowing: Boolean = false
        private set

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.Dialog_Common).apply {
            setContentView(AppViewLoadingBinding.inflate(layoutInflater).root)
            setCanceledOnTouchOutside(false)
        }
    }

    fun show(manager: FragmentManager) {
        isShowing = true
        // Added at once, so a dismiss right after finds the dialog in place.
        manager.beginTransaction().add(this, javaClass.name).commitNowAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        isShowing = false
        super.onDismiss(dialog)
    }

}
