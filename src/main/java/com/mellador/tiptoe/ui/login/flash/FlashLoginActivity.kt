package com.mellador.tiptoe.ui.login.flash

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.umeng.socialize.bean.SHARE_MEDIA
import com.mellador.tiptoe.ads.AdManager
import com.mellador.tiptoe.base.BaseActivity
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.manager.FlashLoginManager2
import com.mellador.tiptoe.ui.login.phone.LoginPolicyDialogActivity
import com.mellador.tiptoe.ui.login.phone.PhoneLoginActivity
import com.mellador.tiptoe.ui.login.third.ThirdLoginActivity
import com.mellador.tiptoe.ui.user.gender.GenderActivity

/**
 * One-key login: opens the carrier's auth page and hands its token to FlashLoginViewModel. When
 * the page can't open, or another way is chosen, phone login (1), QQ (2) or WeChat (3) take over.
 */
class FlashLoginActivity : BaseActivity() {
    private val viewModel by lazy { ViewModelProvider(this)[FlashLoginViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initArguments(intent.extras ?: Bundle())
        viewModel.onCreate()
        viewModel.finishEvent().observe(this) { if (it) finish() }
        FlashLoginManager2.oneKeyLogin({}, { _, _ -> otherLogin(1) }, { token ->
            viewModel.loginByFlashMobile(token) {
                FlashLoginManager2.dismissAuth()
                if (it?.isNewRegister() == true) AdManager.markNewUser("flash", true)
                GenderActivity.redirectIfGenderUnset()
            }
        }, { _, _ -> CommonUtils.showToast("登录失败") }, { finish() }, ::otherLogin)
    }

    /** Policy event types 12 (QQ) and 13 (WeChat) come back to FlashLoginViewModel. */
    private fun otherLogin(type: Int) {
        val checked = FlashLoginManager2.isPolicyChecked()
        FlashLoginManager2.dismissAuth()
        when {
            type == 1 -> startActivity(Intent(this, PhoneLoginActivity::class.java))
            checked -> ThirdLoginActivity.start(if (type == 2) SHARE_MEDIA.QQ else SHARE_MEDIA.WEIXIN)
            else -> LoginPolicyDialogActivity.start(10 + type)
        }
        if (type == 1) finish()
    }

    override fun onResume() {
        super.onResume()
        // Back from a third-party login that signed the user in.
        if (User.get().isLogged()) finish()
    }

    override fun onDestroy() {
        viewModel.onDestroy()
        super.onDestroy()
    }
}
