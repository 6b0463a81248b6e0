package com.mellador.tiptoe.ui.login.third

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.mellador.tiptoe.base.BaseActivity
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.showToast
import com.mellador.tiptoe.common.utils.Utils
import com.mellador.tiptoe.ui.login.data.ThirdLoginRepository
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.launch

/**
 * WeChat or QQ login: the platform's user id from the share SDK is exchanged with the server for
 * a user. The screen has no content of its own and closes when done.
 */
class ThirdLoginActivity : BaseActivity(), UMAuthListener {

    companion object {
        /** loginType sent to the server: 1 WeChat, 2 QQ. */
        private fun loginType(media: SHARE_MEDIA) = if (media == SHARE_MEDIA.QQ) 2 else 1

        fun start(media: SHARE_MEDIA) {
            val activity = ActivityUtils.getTopActivity()
            activity.startActivity(Intent(activity, ThirdLoginActivity::class.java).putExtra("media", media.name))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val media = SHARE_MEDIA.valueOf(intent.getStringExtra("media") ?: SHARE_MEDIA.WEIXIN.name)
        UMShareAPI.get(this).getPlatformInfo(this, media, this)
    }

    override fun onStart(platform: SHARE_MEDIA) {}

    override fun onComplete(platform: SHARE_MEDIA, action: Int, data: MutableMap<String, String>?) {
        val uid = data?.get("uid")
        if (uid.isNullOrEmpty()) {
            onError(platform, action, IllegalStateException("no uid"))
            return
        }
        lifecycleScope.launch {
            val r = runCatching { ThirdLoginRepository().loginByThird(loginType(platform), uid) }.getOrNull()
            if (r != null && r.isSuccess()) {
                showToast("登录成功")
                User.get().updateFrom(r.data)
                Utils.onUserLogin()
            } else {
                showToast(r?.msg ?: "登录失败")
            }
            finish()
        }
    }

    override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable?) {
        showToast("登录失败")
        finish()
    }

    override fun onCancel(platform: SHARE_MEDIA, action: Int) {
        finish()
    }
}
