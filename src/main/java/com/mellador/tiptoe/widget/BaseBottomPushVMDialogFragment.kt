/*
 * Makes the view-model dialog base show as a bottom sheet. onCreateDialog builds a dialog with the
 * Dialog_BottomPush style that closes on an outside touch. onActivityCreated then pins that
 * dialog's window to the bottom edge at full width.
 */
package com.mellador.tiptoe.widget

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

import androidx.databinding.ViewDataBinding

import com.blankj.utilcode.util.BarUtils
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.viewmodel.BaseLayoutViewModel

abstract class BaseBottomPushVMDialogFragment<V: ViewDataBinding, T: BaseLayoutViewModel>(useSharedViewModel: Boolean = false) : BaseVMDialogFragment<V, T>(useSharedViewModel) {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each step is null-safe, so when there is no dialog or window the layout is left
        // unchanged.
        val window = dialog?.window
        val lp = window?.attributes
        lp?.gravity = Gravity.BOTTOM //添加dialog依附位置
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        // Assigning the attributes back is what applies the new gravity and width to the window.
        window?.attributes = lp
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.Dialog_BottomPush).apply {
            setCanceledOnTouchOutside(true) // 点击外部的地方dialog会消失
        }
    }

    /**
     * 用工具方法处理当前 dialog 的 window
     */
    protected open fun setupWindow() {
        // Nothing happens when there is no dialog or window.
        dialog?.window?.let { BarUtils.transparentNavBar(it) }
    }
}
