/*
 * Shows a confirmation dialog whose title, content and confirm label travel in the arguments
 * bundle and are written into the views once the view exists. Tapping confirm runs the optional
 * callback and then dismisses, and close only dismisses.
 */
package com.mellador.tiptoe.widget

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.viewmodel.EmptyViewModel
import com.mellador.tiptoe.databinding.DialogConfirmBinding

class ConfirmDialog : BaseVMDialogFragment<DialogConfirmBinding, EmptyViewModel>() {

  companion object {
    fun show(
      manager: FragmentManager,
      title: String,
      content: String,
      confirmText: String = "确定",
      onConfirmClick: (() -> Unit)? = null,
    ) {
      ConfirmDialog().apply {
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("content", content)
        bundle.putString("confirmText", confirmText)
        arguments = bundle
        // The callback is kept only on this instance's field, not in the arguments bundle.
        callback = onConfirmClick
      }.show(manager)
    }
  }

  var callback: (() -> Unit)? = null

  override fun onFirstViewCreated() {
    super.onFirstViewCreated()
    binding.title.text = arguments?.getString("title")
    binding.content.text = arguments?.getString("content")
    binding.confirm.text = arguments?.getString("confirmText")
  }

  override fun <Data> onViewClick(view: View, data: Data?) {
    super.onViewClick(view, data)
    // Clicks from any other view id are ignored.
    when (view.id) {
      R.id.close -> {
        dismissAllowingStateLoss()
      }
      R.id.confirm -> {
        // The callback runs before the dialog is dismissed, so it still sees the dialog attached.
        callback?.invoke()
        dismissAllowingStateLoss()
      }
    }
  }
}
