/*
 * A bottom dialog asking the user to accept the privacy policy and the user agreement. show
 * attaches it to a FragmentManager and returns it, so setOnResultListener can be chained. The text
 * holds two clickable highlighted spans, each opening its document in the in-app browser. Each
 * button dismisses the dialog and reports true or false. onStart pins the window to the bottom of
 * the screen at full width.
 */
package com.mellador.tiptoe.ui.login.dialog

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.drake.spannable.movement.ClickableMovementMethod
import com.drake.spannable.span.HighlightSpan
import com.mellador.tiptoe.R
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.Config
import com.mellador.tiptoe.databinding.DialogFlashLoginPolicyBinding
import com.mellador.tiptoe.ui.web.SimpleBrowserActivity
import com.mellador.tiptoe.widget.BaseDialogFragment
import com.drake.spannable.addSpan

/**
 * Asks at the bottom of the screen for consent to the privacy policy and user agreement; the
 * listener hears true on agree and false on refuse.
 */
class PrivacyPolicyBottomDialog : BaseDialogFragment<DialogFlashLoginPolicyBinding>() {
    /**
     * Null until set. An answer given with no listener only dismisses the dialog.
     */
    private var onResult: ((Boolean) -> Unit)? = null

    companion object {
        fun show(manager: FragmentManager): PrivacyPolicyBottomDialog {
            val dialog = PrivacyPolicyBottomDialog()
            dialog.show(manager)
            return dialog
        }
    }

    fun setOnResultListener(onResult: (Boolean) -> Unit): PrivacyPolicyBottomDialog {
        this.onResult = onResult
        return this
    }

    override fun createBinding() = DialogFlashLoginPolicyBinding.inflate(layoutInflater)

    override fun onFirstViewCreated() {
        super.onFirstViewCreated()
        // The movement method must be set, or taps on the highlighted spans never reach their
        // click handlers.
        binding.tvPolicy.movementMethod = ClickableMovementMethod.getInstance()
        binding.tvPolicy.text = "我已阅读并同意"
            .addSpan(CommonUtils.getString(R.string.tvPrivateService), HighlightSpan(Color.BLACK, null) {
                open(CommonUtils.getString(R.string.tvSYPrivateService), Config.get().getPrivacyUrl())
            })
            .addSpan("和")
            .addSpan(CommonUtils.getString(R.string.tvUserService), HighlightSpan(Color.BLACK, null) {
                open(CommonUtils.getString(R.string.tvSYUserService), Config.get().getServiceUrl())
            })
        binding.btnAgree.setOnClickListener { answer(true) }
        binding.btnRefuse.setOnClickListener { answer(false) }
    }

    private fun answer(agreed: Boolean) {
        // Dismissing with state loss allowed still works after the host has saved its state. The
        // listener is called after the dismissal is requested.
        dismissAllowingStateLoss()
        onResult?.invoke(agreed)
    }

    private fun open(title: String?, url: String?) {
        // Nothing opens once the dialog has no activity. A null title or url is passed as an empty
        // string.
        activity?.let { SimpleBrowserActivity.launchWithTitle(it, url ?: "", title ?: "") }
    }

    override fun onStart() {
        super.onStart()
        // This is done in onStart because the dialog's window exists by then. Bottom gravity with
        // match-parent width makes it a full-width sheet.
        dialog?.window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
