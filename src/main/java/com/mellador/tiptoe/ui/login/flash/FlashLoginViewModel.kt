/*
 * Runs one-tap mobile login and reacts to the user accepting the policy by starting QQ or WeChat
 * login. It registers with the default EventBus when the base class registers and unregisters
 * before the base class does. Login results either store the returned user data or call
 * FlashLoginManager2.disableAuth().
 */
package com.mellador.tiptoe.ui.login.flash

import com.umeng.socialize.bean.SHARE_MEDIA
import com.mellador.tiptoe.api.response.UserHomeData
import com.mellador.tiptoe.base.viewmodel.BaseRepositoryViewModel
import com.mellador.tiptoe.common.Events
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.manager.FlashLoginManager2
import com.mellador.tiptoe.common.performIfLogin
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.utils.Utils
import com.mellador.tiptoe.common.utils.launchRequest
import com.mellador.tiptoe.common.utils.response
import com.mellador.tiptoe.ui.login.data.FlashLoginRepository
import com.mellador.tiptoe.ui.login.third.ThirdLoginActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FlashLoginViewModel : BaseRepositoryViewModel<FlashLoginRepository>() {
    override fun registerEventBus() {
        super.registerEventBus()
        // The isRegistered check keeps a repeated call from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.unregisterEventBus()
    }

    /**
     * MAIN delivery lets this handler start an activity directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAgreePolicy(event: Events.AgreePolicyEvent) {
        // Auth is re-enabled for every event type, including ones that start no third-party login.
        FlashLoginManager2.enableAuth()
        // 12: QQ login, 13: WeChat login
        when (event.type) {
            12 -> ThirdLoginActivity.start(SHARE_MEDIA.QQ)
            13 -> ThirdLoginActivity.start(SHARE_MEDIA.WEIXIN)
        }
    }

    /**
     * The token is passed as given, even when null, and onLogin sees the returned data before
     * finish() runs.
     */
    fun loginByFlashMobile(flashValidateToken: String?, onLogin: ((UserHomeData?) -> Unit)?) {
        performIfLogin {
            launchRequest({
                repository.loginByFlashMobile(flashValidateToken).response({
                    CommonUtils.showToast("登录成功")
                    User.get().updateFrom(data)
                    Utils.onUserLogin()
                    onLogin?.invoke(data)
                    finish()
                }, {
                    msg?.let { CommonUtils.showToast(it) }
                    FlashLoginManager2.disableAuth()
                })
            }, {
                CommonUtils.showToast("登录失败")
                FlashLoginManager2.disableAuth()
            })
        }
    }
}
