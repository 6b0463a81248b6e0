/*
 * Shows the payment agreement text with tappable links and reports confirm and close taps to the
 * host activity. newInstance stores a subscription flag in the arguments, which is read lazily;
 * when it is true, a second link to the subscription agreement is appended after "和". Tapping a
 * link opens an in-app browser at a URL taken from Config. Confirm and close taps reach the host
 * only when it implements PolicyActionListener; otherwise they do nothing. onStart resizes the
 * dialog window to a fraction of the screen width and centers it.
 */
package com.mellador.tiptoe.ui.vip.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import com.drake.spannable.span.HighlightSpan
import com.flqy.baselibrary.utils.ScreenUtils
import com.mellador.tiptoe.R
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.Config
import com.mellador.tiptoe.common.utils.clickWithTrigger
import com.mellador.tiptoe.databinding.DialogPayPolicyBinding
import com.mellador.tiptoe.ui.web.SimpleBrowserActivity
import com.mellador.tiptoe.widget.BaseDialogFragment
import com.drake.spannable.addSpan

/**
 * 协议弹窗
 */
class PolicyDialog : BaseDialogFragment<DialogPayPolicyBinding>() {

    companion object {
        fun newInstance(supportSubscribe: Boolean): PolicyDialog {
            val dialog = PolicyDialog()
            val bundle = Bundle()
            bundle.putBoolean("supportSubscribe", supportSubscribe)
            dialog.arguments = bundle
            return dialog
        }
    }

    private val supportSubscribe by lazy {
        // Missing arguments or a missing key both give false, so only the payment link is shown.
        arguments?.getBoolean("supportSubscribe") ?: false
    }

    /**
     * Implemented by the host activity, and the dialog is passed in so the host can dismiss it.
     */
    interface PolicyActionListener {
        fun onPolicyTextClicked(dialog: PolicyDialog)
        fun onPolicyCloseClicked(dialog: PolicyDialog)
    }

    override fun onFirstViewCreated() {
        super.onFirstViewCreated()
        // Without LinkMovementMethod, taps on the HighlightSpan regions would not reach their
        // click handlers.
        binding.tvPolicy.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPolicy.text = "我已阅读并同意"
            .linkPayPolicy()
            .let {
                if (supportSubscribe) {
                    // The result reads "我已阅读并同意" + payment link + "和" + subscription link.
                    it.addSpan("和").linkSubscribePolicy()
                } else {
                    it
                }
            }
        binding.tvConfirm.clickWithTrigger {
            (hostActivity as? PolicyActionListener)?.onPolicyTextClicked(this)
        }
        binding.ivClose.clickWithTrigger {
            (hostActivity as? PolicyActionListener)?.onPolicyCloseClicked(this)
        }
    }

    private fun CharSequence.linkPayPolicy(): CharSequence {
        return addSpan(
            CommonUtils.getString(R.string.vip_pay_policy_bracket),
            HighlightSpan(Color.BLACK) {
                // If no host activity is present when the link is tapped, the click does nothing.
                hostActivity?.let {
                    SimpleBrowserActivity.launchWithTitle(
                        it,
                        Config.get().vipProtocolUrl,
                        CommonUtils.getString(R.string.vip_pay_policy)
                    )
                }
            }
        )
    }

    private fun CharSequence.linkSubscribePolicy(): CharSequence {
        return addSpan(
            CommonUtils.getString(R.string.vip_subscribe_policy_bracket),
            HighlightSpan(Color.BLACK) {
                hostActivity?.let {
                    SimpleBrowserActivity.launchWithTitle(
                        it,
                        Config.get().vipSubscribeUrl,
                        CommonUtils.getString(R.string.vip_subscribe_policy)
                    )
                }
            }
        )

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return hostActivity?.let {
            // The scale-animation style applies only when a host activity exists; the inner
            // returns leave the function directly.
            return Dialog(it, R.style.Dialog_ScaleAnim)
        } ?: run {
            return super.onCreateDialog(savedInstanceState)
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog == null) {
            return
        }
        // A missing window or missing attributes leaves the default size.
        val window = dialog.window ?: return
        val attributes = window.attributes ?: return

        // width
        attributes.width = (((ScreenUtils.getScreenWidth() * 293f) / 375f).toInt())

        // gravity
        attributes.gravity = Gravity.CENTER
        // Reassigning the attributes applies the width and centering; for example, a 1080 px wide
        // screen gives 1080 * 293 / 375 = 843 px.
        window.attributes = attributes
    }

}
