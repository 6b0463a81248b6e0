package com.mellador.tiptoe.ui.common

import android.provider.Settings
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.mellador.tiptoe.common.AppPrefs
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.databinding.DialogOpenFloatingBallBinding
import com.mellador.tiptoe.widget.BaseDialogFragment

/**
 * Offers to turn on the floating ball, which needs the overlay permission.
 */
class OpenFloatingBallDialog : BaseDialogFragment<DialogOpenFloatingBallBinding>() {
    private var onDismiss: (() -> Unit)? = null

    companion object {
        private const val KEY_SHOWN = "open_floating_ball_shown"

        /**
         * Shows the offer unless the overlay is already allowed; without force it is offered only
         * once. Null when nothing is shown.
         */
        fun show(activity: FragmentActivity?, force: Boolean = false): OpenFloatingBallDialog? {
            activity ?: return null
            if (Settings.canDrawOverlays(activity)) return null
            if (!force && AppPrefs.get().getBoolean(KEY_SHOWN, false)) return null
            AppPrefs.get().putBoolean(KEY_SHOWN, true)
            val dialog = OpenFloatingBallDialog()
            dialog.show(activity.supportFragmentManager)
            return dialog
        }
    }

    fun setOnDismiss(onDismiss: () -> Unit): OpenFloatingBallDialog {
        this.onDismiss = onDismiss
        return this
    }

    override fun createBinding() = DialogOpenFloatingBallBinding.inflate(layoutInflater)

    override fun onFirstViewCreated() {
        super.onFirstViewCreated()
        binding.btnOpen.setOnClickListener {
            activity?.let { CommonUtils.openFloatSetting(it) }
            dismissAllowingStateLoss()
        }
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
        onDismiss = null
    }
}
