/*
 * Runs a four-step, full-screen guide as a dialog fragment. A counter starting at 1 advances each
 * time one of the views c, d, e or f is tapped, and updatePaceVisibility then shows only the view
 * for that step. Once the counter passes 4, the dialog dismisses itself and calls onDismiss.
 * Tapping h dismisses it without that callback.
 */
package com.mellador.tiptoe.ui.keyboard.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.flqy.baselibrary.utils.ScreenUtils
import com.mellador.tiptoe.R
import com.mellador.tiptoe.common.utils.clickWithTrigger
import com.mellador.tiptoe.databinding.DialogNoviceGuideBinding
import com.mellador.tiptoe.widget.BaseDialogFragment

class NoviceGuideDialog : BaseDialogFragment<DialogNoviceGuideBinding>() {


    /**
     * Current step, where 1 matches the first branch of updatePaceVisibility; it is never reset,
     * so steps only move forward.
     */
    private var pace = 1
    /**
     * Invoked only from the branch past the last step, not when h closes the dialog.
     */
    var onDismiss: (() -> Unit)? = null
    override fun onFirstViewCreated() {
        super.onFirstViewCreated()
        binding.h.clickWithTrigger {
                dismiss()
        }
        binding.c.clickWithTrigger {
            // Example: at step 1 a tap on c makes pace 2, so d becomes the only one of c, d, e and
            // f still shown.
            pace ++
            updatePaceVisibility(pace)
        }
        binding.d.clickWithTrigger {
            pace ++
            updatePaceVisibility(pace)
        }
        binding.e.clickWithTrigger {
            pace ++
            updatePaceVisibility(pace)
        }
        binding.f.clickWithTrigger {
            pace ++
            updatePaceVisibility(pace)
        }
    }

    companion object {
        /**
         * Shows the dialog right away on the given manager and returns it, so callers set
         * onDismiss after it is already showing.
         */
        fun newInstance(fragmentManager: FragmentManager):
                NoviceGuideDialog {
            val dialog = NoviceGuideDialog()
            dialog.show(fragmentManager)
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = hostActivity
        if (activity != null) {
            // Uses the scale-animation style when a host activity exists; otherwise the base class
            // builds the dialog.
            return Dialog(activity, R.style.Dialog_ScaleAnim)
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            attributes?.apply {
                // Sized to the whole screen and centered each time the dialog starts.
                width= ScreenUtils.getScreenWidth()
                height= ScreenUtils.getScreenHeight()
                gravity=  Gravity.CENTER
                // Assigns to the enclosing Window's attributes
                attributes=this
            }
        }
        // Touches outside the window do not dismiss it.
        dialog?.setCanceledOnTouchOutside(false)
    }

    private fun updatePaceVisibility(pacePosition: Int) {
        when (pacePosition) {
            1 -> {
                binding.c.visibility = View.VISIBLE
                binding.d.visibility = View.GONE
                binding.e.visibility = View.GONE
                binding.f.visibility = View.GONE
            }
            2 -> {
                binding.c.visibility = View.GONE
                binding.d.visibility = View.VISIBLE
                binding.e.visibility = View.GONE
                binding.f.visibility = View.GONE
                // From step 2 on, h is hidden, and no branch here makes it visible again.
                binding.h.visibility=View.GONE
            }
            3 -> {
                binding.c.visibility = View.GONE
                binding.d.visibility = View.GONE
                binding.e.visibility = View.VISIBLE
                binding.f.visibility = View.GONE
                binding.h.visibility=View.GONE
            }
            4 -> {
                binding.c.visibility = View.GONE
                binding.d.visibility = View.GONE
                binding.e.visibility = View.GONE
                binding.f.visibility = View.VISIBLE
                binding.h.visibility=View.GONE
            }
            else -> {
                // Past the last step: close the guide
                dismiss()
                // Runs after dismiss(), for example when a tap on f moves pace from 4 to 5.
                onDismiss?.invoke()
            }
        }
    }
}
