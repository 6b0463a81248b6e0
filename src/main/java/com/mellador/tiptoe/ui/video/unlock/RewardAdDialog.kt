/*
 * A centered dialog that lets the user either run a caller-supplied ad action or open the VIP
 * page, logging an event for each. show() stores the lambda in adCallback on a new instance, then
 * shows it on the top FragmentActivity. onCreateDialog applies a scale-animation style, and
 * onStart sizes the window relative to the screen width.
 */
package com.mellador.tiptoe.ui.video.unlock

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.flqy.baselibrary.utils.ScreenUtils
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.viewmodel.EmptyViewModel
import com.mellador.tiptoe.common.manager.EventTracker
import com.mellador.tiptoe.databinding.DialogRewardAdBinding
import com.mellador.tiptoe.ui.vip.open.OpenVipActivity
import com.mellador.tiptoe.widget.BaseVMDialogFragment

class RewardAdDialog : BaseVMDialogFragment<DialogRewardAdBinding, EmptyViewModel>() {
    companion object {
        fun show(showAd: () -> Unit) {
            RewardAdDialog().apply {
                adCallback = showAd
                (com.blankj.utilcode.util.ActivityUtils.getTopActivity() as? FragmentActivity)?.supportFragmentManager?.let { show(it) }
            }
        }
    }

    /**
     * The callback is kept only in this field and not in the arguments. An instance the system
     * recreates therefore has it null, and btnAd then just dismisses.
     */
    private var adCallback: (() -> Unit)? = null

    override fun <Data> onViewClick(view: View, data: Data?) {
        super.onViewClick(view, data)
        when (view.id) {
            R.id.btnClose -> {
                dismissAllowingStateLoss()
            }
            R.id.btnAd -> {
                // The ad action runs before the dismissal and the event log.
                adCallback?.invoke()
                dismissAllowingStateLoss()
                EventTracker.onEvent("Video_page_click_ads")
            }
            R.id.btnVip -> {
                OpenVipActivity.startWithEvents(showEvent = "Video_details_click_member",
                    payEvent = "Video_details_to_activate_membership")
                dismissAllowingStateLoss()
                EventTracker.onEvent("Click_on_the_video_page_to_become_a_member")
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        hostActivity?.let {
            // Returning from inside let leaves the method, so super is used only when hostActivity
            // is null.
            return Dialog(it, R.style.Dialog_ScaleAnim)
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // The window is looked up after super.onStart(); the null-safe calls make the sizing a
        // no-op when there is no window.
        val window = dialog?.window
        val windowAttr = window?.attributes
        // A 1080 px screen gives 1080 × 293 / 375 = 843.84, truncated to 843 px wide.
        val w = ScreenUtils.getScreenWidth()
        windowAttr?.let {
            // Width scaled from a 375-wide design where the dialog is 293 wide
            it.width = (w * 293F / 375F).toInt()
            it.gravity = Gravity.CENTER
            // The edited attributes are assigned back so the window applies the new size and
            // gravity.
            window?.attributes = it
        }
    }
}
