/*
 * Shows a modal dialog that asks the user to accept the user agreement and privacy policy. Its
 * body text holds two bold, colored links that open the matching web page in an in-app browser.
 * The agree and decline buttons do not dismiss the dialog. They hand the dialog instance to the
 * host activity through PolicyListener, and nothing happens if the host does not implement that
 * interface.
 */
package com.mellador.tiptoe.ui.splash

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import com.drake.spannable.addSpan
import com.drake.spannable.span.HighlightSpan
import com.flqy.baselibrary.utils.ScreenUtils
import com.mellador.tiptoe.R
import com.mellador.tiptoe.common.Config
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.utils.clickWithTrigger
import com.mellador.tiptoe.databinding.DialogPolicyBinding
import com.mellador.tiptoe.ui.web.SimpleBrowserActivity
import com.mellador.tiptoe.widget.BaseDialogFragment

class PolicyDialog : BaseDialogFragment<DialogPolicyBinding>() {
    
    /**
     * Builds the span text for privacy policy link.
     */
    private fun buildPrivacySpan(text: CharSequence): CharSequence {
        // The click lambda reads the URL from Config at click time, not when the span is built. It
        // does nothing if hostActivity is null.
        val spanText = HighlightSpan(
            CommonUtils.getColor(R.color.color_808cff),
            Typeface.DEFAULT_BOLD
        ) { view: View ->
            val ctx = hostActivity ?: return@HighlightSpan
            SimpleBrowserActivity.launchWithTitle(
                ctx,
                Config.get().privacyUrl,
                CommonUtils.getString(R.string.tvSYPrivateService)
            )
        }
        // Appends the resource string as styled, clickable text after the given text and returns
        // the combined sequence.
        return text.addSpan(
            CommonUtils.getString(R.string.tvPrivateService),
            spanText
        )
    }
    
    /**
     * Builds the span text for user service link.
     */
    private fun buildServiceSpan(text: CharSequence): CharSequence {
        val spanText = HighlightSpan(
            CommonUtils.getColor(R.color.color_808cff),
            Typeface.DEFAULT_BOLD
        ) { view: View ->
            val ctx = hostActivity ?: return@HighlightSpan
            SimpleBrowserActivity.launchWithTitle(
                ctx,
                Config.get().serviceUrl,
                CommonUtils.getString(R.string.tvSYUserService)
            )
        }
        return text.addSpan(
            CommonUtils.getString(R.string.tvUserService),
            spanText
        )
    }

    /**
     * The resulting text is the literal prefix, then the service link, then plain "和", then the
     * privacy link.
     */
    override fun onFirstViewCreated() {
        super.onFirstViewCreated()
        // Without LinkMovementMethod the TextView would not pass touches to the HighlightSpan
        // click handlers.
        binding.tv03.movementMethod = LinkMovementMethod.getInstance()
        var text = buildServiceSpan("查看完整版").addSpan("和")
        text = buildPrivacySpan(text)
        binding.tv03.text = text
        binding.sivAgree.clickWithTrigger { }
        binding.sivAgree.clickWithTrigger { onAgreeClick() }
        binding.sivTurnDown.clickWithTrigger { onTurnDownClick() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches cannot close the dialog, so the user has to use one of
        // the two buttons.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The scale-animation style applies only when a host activity exists. Otherwise the base
        // class builds the dialog.
        return hostActivity?.let {
            Dialog(it, R.style.Dialog_ScaleAnim)
        } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val lp = window.attributes
            if (lp != null) {
                // The width scales a 281-unit design against a 375-unit screen width, so a 1080 px
                // screen gives 1080 × 281 / 375 = 809.28, which toInt truncates to 809 px.
                lp.width = (ScreenUtils.getScreenWidth() * 281f / 375f).toInt()
                lp.gravity = Gravity.CENTER
                window.attributes = lp
            }
        }
    }
    
    /**
     * Any dismissal or navigation is left to the listener.
     */
    private fun onAgreeClick() {
        (hostActivity as? PolicyListener)?.onAgree(this)
    }
    
    private fun onTurnDownClick() {
        (hostActivity as? PolicyListener)?.onDecline(this)
    }
    
    /**
     * Listener interface for policy dialog actions.
     */
    interface PolicyListener {
        /**
         * Called when user declines the policy.
         */
        fun onDecline(dialog: PolicyDialog)

        /**
         * Called when user agrees to the policy.
         */
        fun onAgree(dialog: PolicyDialog)
    }
}
