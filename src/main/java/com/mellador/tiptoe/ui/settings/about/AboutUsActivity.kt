/*
 * Routes taps on the about screen to SimpleBrowserActivity. The record link opens in a new window,
 * and the service, privacy and algorithm pages open from Config with titles. A long press on the
 * record code view copies the view model's recordCode and shows a toast.
 */
package com.mellador.tiptoe.ui.settings.about

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.BaseViewModelActivity
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.Config
import com.mellador.tiptoe.databinding.ActivityAboutUsBinding
import com.mellador.tiptoe.ui.web.SimpleBrowserActivity

class AboutUsActivity : BaseViewModelActivity<ActivityAboutUsBinding, AboutUsViewModel>() {
  override fun <Data> onViewClick(view: View, data: Data?) {
    super.onViewClick(view, data)

    when (view.id) {
      R.id.beian -> {
        // If beian or its recordCodeUrl is null, the hard-coded fallback address is opened
        // instead.
        val beianUrl = viewModel.beian?.recordCodeUrl
        SimpleBrowserActivity.openNewWindow(
          this, beianUrl ?: "https://beian.miit.gov.cn"
        )
      }

      R.id.service_protocol -> {
        SimpleBrowserActivity.launchWithTitle(this, Config.get().serviceUrl, "用户协议")
      }

      R.id.privacy_policy -> {
        SimpleBrowserActivity.launchWithTitle(this, Config.get().privacyUrl, "隐私政策")
      }

      R.id.algorithmAnnouncement -> {
        SimpleBrowserActivity.launchWithTitle(
          this, Config.get().algorithmAnnouncement, "算法公示"
        )
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding.recordCodeView.setOnLongClickListener { view ->
      val recordCode = viewModel.beian?.recordCode
      if (recordCode.isNullOrEmpty()) { // 无内容时不复制
        return@setOnLongClickListener true
      }

      ClipboardUtils.copyText(recordCode)
      CommonUtils.showToast("已复制到剪贴板")

      // Returning true consumes the long press, in both the copy and empty cases.
      true
    }
  }
}
