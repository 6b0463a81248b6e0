/*
 * Shows a centered warning dialog about AI features, at most once automatically per stored flag.
 * The companion keeps a boolean in AppPrefs. showOnce shows the dialog on the current top activity
 * and then clears that flag, so later calls do nothing. When shown, the dialog bolds its title and
 * closes from its confirm button. It also picks a scale-animation style and sets its width once
 * the window exists.
 */
package com.mellador.tiptoe.ui.keyboard.experience

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.flqy.baselibrary.utils.ScreenUtils
import com.mellador.tiptoe.R
import com.mellador.tiptoe.common.AppPrefs
import com.mellador.tiptoe.databinding.DialogAiWarningBinding
import com.mellador.tiptoe.widget.BaseDialogFragment

class AiWarningDialog : BaseDialogFragment<DialogAiWarningBinding>() {

    companion object AutoShowHelper {

        /**
         * Persisted in AppPrefs under a fixed key; it defaults to true, so the first showOnce call
         * on a fresh install shows the dialog.
         */
        private var autoShow: Boolean
            get() = AppPrefs.getInstance().getBoolean("AiWarningDialog.autoShow", true)
            set(value) {
                AppPrefs.getInstance().putBoolean("AiWarningDialog.autoShow", value)
            }

        // Shows the dialog only the first time, then remembers that it was shown
        fun showOnce() {
            if (autoShow) {
                showDialog()
                autoShow = false
            }
        }

        fun showDialog() {
            val activity = ActivityUtils.getTopActivity()
            // Only a FragmentActivity has the supportFragmentManager needed to show the dialog;
            // otherwise nothing is shown.
            if (activity is FragmentActivity) {
                val fragmentManager = activity.supportFragmentManager
                AiWarningDialog().show(fragmentManager)
            }
        }
    }

    override fun onFirstViewCreated() {
        super.onFirstViewCreated()
        binding.tvTitle.typeface = Typeface.DEFAULT_BOLD
        binding.tvConfirm.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val hostActivity = hostActivity
        if (hostActivity != null) {
            // With a host activity, a plain Dialog with the scale animation style is built;
            // without one, the base class's dialog is used.
            return Dialog(hostActivity, R.style.Dialog_ScaleAnim)
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Width is set in onStart because the dialog window exists by then; it is 293/375 of the
        // screen, so a 1080 px screen gives 843 px.
        dialog?.window?.let { win ->
            win.attributes?.let { lp ->
                lp.width = (ScreenUtils.getScreenWidth() * 293f / 375).toInt()
                lp.gravity = Gravity.CENTER
                // Assigning the attributes back to the window applies the changed width and
                // gravity.
                win.attributes = lp
            }
        }
    }
}
