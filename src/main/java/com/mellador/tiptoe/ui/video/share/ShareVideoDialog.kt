/*
 * A bottom dialog that shares one video to the platform picked by its two share buttons, using the
 * Umeng share library. show() puts the VideoInfo into the fragment arguments under "data", and the
 * lazy videoInfo reads it back from there the first time it is used. A share click reaches
 * shareVideo. shareVideo builds a link, turns on the view model's loading flag while the cover
 * image loads, then hands title, text, bitmap and link to ShareManager with this dialog as
 * listener. The UMShareListener callbacks close the dialog.
 */
package com.mellador.tiptoe.ui.video.share

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.mellador.tiptoe.R
import com.mellador.tiptoe.api.entity.VideoInfo
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.Config
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.manager.ShareManager
import com.mellador.tiptoe.databinding.DialogShareVideoBinding
import com.mellador.tiptoe.widget.BaseBottomPushVMDialogFragment

class ShareVideoDialog :
    BaseBottomPushVMDialogFragment<DialogShareVideoBinding, ShareVideoViewModel>(),
    UMShareListener {
    companion object {
        // Shows the dialog on the current top activity, if it is a FragmentActivity
        fun show(info: VideoInfo) {
            (com.blankj.utilcode.util.ActivityUtils.getTopActivity() as? FragmentActivity)?.supportFragmentManager?.let {
                val dialog = ShareVideoDialog().apply {
                    arguments = Bundle().apply {
                        putSerializable("data", info)
                    }
                }
                dialog.show(it)
            }
        }
    }

    private val videoInfo by lazy {
        arguments?.getSerializable("data") as? VideoInfo
    }

    private val shareManager by lazy {
        ShareManager(hostActivity)
    }

    override fun <Data> onViewClick(view: View, data: Data?) {
        super.onViewClick(view, data)
        when (view.id) {
            R.id.btnClose -> {
                dismissAllowingStateLoss()
            }
            R.id.btnWx -> {
                shareVideo(SHARE_MEDIA.WEIXIN)
            }
            R.id.btnPyq -> {
                shareVideo(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
        }
    }

    private fun shareVideo(platform: SHARE_MEDIA){
        // Without a VideoInfo in the arguments, nothing is shared and the loading flag is never
        // set.
        val videoInfo = videoInfo ?:return
        // The link is the configured mediaSharUrl with the id as a query, e.g. base B and mediaId
        // 42 give "B?mediaId=42".
        val shareUrl = Config.get().getAppConfig()?.mediaSharUrl +"?mediaId=${videoInfo.mediaId}"
        viewModel.loading.set(true)
        CommonUtils.loadImage(videoInfo.mediaCoverUrl) {bitmap ->
            viewModel.loading.set(false)
            // The text is built from the user's nickname and is null when there is no nickname.
            shareManager.share(videoInfo.mediaTitle,User.get().getNickname()?.let { "来自${it}的分享" },bitmap,R.drawable.img_default_cover,shareUrl,platform,this)
        }
    }

    override fun onStart(media: SHARE_MEDIA?) {

    }

    /**
     * A successful share closes the dialog without a toast, while error and cancel show one first.
     */
    override fun onResult(media: SHARE_MEDIA?) {
        dismissAllowingStateLoss()
    }

    override fun onError(media: SHARE_MEDIA?, error: Throwable?) {
        CommonUtils.showToast("分享失败")
        dismissAllowingStateLoss()
    }

    override fun onCancel(media: SHARE_MEDIA?) {
        CommonUtils.showToast("已取消分享")
        dismissAllowingStateLoss()
    }
}
