package com.mellador.tiptoe.widget

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.mellador.tiptoe.R

/**
 * ViewBinding dialog pushed up from the bottom, full width; the counterpart of
 * BaseBottomPushVMDialogFragment for dialogs without a view model.
 */
abstract class BaseBottomPushDialogFragment<VB : ViewBinding> : BaseDialogFragment<VB>() {

    /** Fills the views once, when they are first created. */
    open fun initView() {}

    override fun onFirstViewCreated() {
        super.onFirstViewCreated()
        initView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.Dialog_BottomPush).apply {
            setCanceledOnTouchOutside(true) // 点击外部的地方dialog会消失
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        @Suppress("DEPRECATION")
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window
        val lp = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
    }
}
