/*
 * Bottom dialog that shows one emoticon image and lets VIP users download it. show() puts the
 * EmoticonImageInfo into the arguments under "data", and the view model exposes it as emoticon
 * along with a downloading flag. A download tap records an event, then either sends non-VIP users
 * to the VIP screen or loads the image URL with Glide and hands the drawable to
 * viewModel.saveEmoticon. Load failure shows a toast and clears the downloading flag.
 */
package com.mellador.tiptoe.ui.emoticon.download

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.mellador.tiptoe.R
import com.mellador.tiptoe.api.entity.EmoticonImageInfo
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.manager.EventTracker
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.databinding.DialogDownloadEmoticonBinding
import com.mellador.tiptoe.ui.vip.open.OpenVipActivity
import com.mellador.tiptoe.widget.BaseBottomPushVMDialogFragment

class DownloadEmoticonDialog :
        BaseBottomPushVMDialogFragment<DialogDownloadEmoticonBinding, DownloadEmoticonViewModel>() {


    companion object {

        /**
         * Does nothing when the top activity is not a FragmentActivity, since the safe calls yield
         * null.
         */
        fun show(info: EmoticonImageInfo) {
            (ActivityUtils.getTopActivity() as? FragmentActivity)?.supportFragmentManager?.apply {
                DownloadEmoticonDialog().apply {
                    arguments = Bundle().apply {
                        putParcelable("data", info)
                    }
                }.show(this)
            }
        }
    }

    private fun downloadImage() {
        // Returns silently when there is no emoticon or no image URL.
        val url = viewModel.emoticon?.expressionImgUrl ?: return
        // The downloading flag blocks repeated taps from starting parallel loads; it is set here,
        // and in this dialog it is cleared only on load failure.
        if (viewModel.downloading.value == true) return
        viewModel.downloading.value = true
        // Glide.with(this) ties the request to this fragment's lifecycle.
        Glide.with(this).load(url).into(object : SimpleTarget<Drawable>() {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                CommonUtils.showToast("下载失败")
                viewModel.downloading.value = false
            }

            override fun onResourceReady(
                    resource: Drawable, transition: Transition<in Drawable>?
            ) {
                viewModel.saveEmoticon(resource)
            }

        })
    }

    override fun <Data> onViewClick(view: View, data: Data?) {
        super.onViewClick(view, data)
        when (view.id) {
            // Allowing state loss lets the dialog close even after the host has saved its state.
            R.id.btnClose -> dismissAllowingStateLoss()
            R.id.btnDownload -> {
                // The event is recorded for every download tap, whether or not the user is VIP.
                EventTracker.onEvent("Emoticon_pop_up_download")
                if (User.get().isVip) {
                    downloadImage()
                } else {
                    CommonUtils.showToast("开通会员即可下载")
                    OpenVipActivity.startWithEvents(
                            showEvent = "Emoticon_click_member",
                            payEvent = "Expression_package_membership_activation"
                    )
                }
            }
        }
    }

}
