/*
 * Shows a centered modal that tells the user the video limit is hit. It offers a close button or a
 * way to the VIP purchase screen. The static show() attaches it to whichever activity is on top.
 * onCreateDialog applies the scale-animation style, and onStart sizes the window once it exists.
 */
package com.mellador.tiptoe.ui.video.unlock

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.flqy.baselibrary.utils.ScreenUtils
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.viewmodel.EmptyViewModel
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.databinding.DialogVideoLimitedBinding
import com.mellador.tiptoe.ui.vip.open.OpenVipActivity
import com.mellador.tiptoe.widget.BaseVMDialogFragment

class VideoLimitedDialog : BaseVMDialogFragment<DialogVideoLimitedBinding, EmptyViewModel>() {

    override fun <Data> onViewClick(v: View, data: Data?) {
        super.onViewClick(v, data)
        when (v.id) {
            R.id.btnClose -> {
                dismissAllowingStateLoss()
            }

            R.id.btnVip -> {
                CommonUtils.startActivity(context, OpenVipActivity::class.java)
                // Dismissal comes after the launch and tolerates state loss, so the dialog does
                // not linger or crash if the host has already saved its state.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Falls back to the default dialog when there is no host activity to build the styled one
        // on.
        return hostActivity?.let {
            Dialog(
                it,
                R.style.Dialog_ScaleAnim
            )
        } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val windowAttr = attributes
            if (windowAttr != null) {
                windowAttr.apply {
                    // Scales a 293-wide design against a 375-wide reference screen, so a 1080 px
                    // screen gives 1080 * 293 / 375 = 843.84, truncated to 843 px.
                    width = (ScreenUtils.getScreenWidth() * 293f / 375f).toInt()
                    gravity = Gravity.CENTER
                }
                attributes = windowAttr
            }
        }
    }


    companion object {
        fun show() {
            (ActivityUtils.getTopActivity() as? FragmentActivity)?.let {
                VideoLimitedDialog().show(it.supportFragmentManager)
            }
        }
    }
}
