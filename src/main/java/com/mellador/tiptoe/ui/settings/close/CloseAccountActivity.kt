/*
 * Locks the close-account button through a ten-second countdown, then hands a tap to the view
 * model's onConfirm with a callback that starts MainActivity.
 */
package com.mellador.tiptoe.ui.settings.close

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.BaseViewModelActivity
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.databinding.ActivityCloseAccountBinding
import com.mellador.tiptoe.ui.main.MainActivity

class CloseAccountActivity : BaseViewModelActivity<ActivityCloseAccountBinding, CloseAccountViewModel>() {
  override fun <Data> onViewClick(view: View, data: Data?) {
    super.onViewClick(view, data)

    when (view.id) {
      R.id.closeAccountButton -> {
        // Navigation is passed as a callback, so MainActivity opens only if onConfirm invokes it.
        viewModel.onConfirm {
          MainActivity.start(this, true)
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // From their bodies, the second lambda disables the button at 10s, the first relabels each
    // second, and the third re-enables it.
    CommonUtils.countdown(
      10, lifecycleScope, {
        binding.closeAccountButton.text = "申请注销（${it}s）"
      }, {
        binding.closeAccountButton.isEnabled = false
        binding.closeAccountButton.text = "申请注销（10s）"
      }, {
        binding.closeAccountButton.isEnabled = true
        binding.closeAccountButton.text = "申请注销"
      }
    )
  }
}
