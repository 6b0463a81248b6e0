package com.mellador.tiptoe.ui.login.phone

import android.app.Activity
import android.content.Intent
import android.view.View
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.BaseViewModelActivity
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.Config
import com.mellador.tiptoe.databinding.DialogPhoneLoginBinding
import com.mellador.tiptoe.ui.web.SimpleBrowserActivity

/**
 * Phone login as a dialog over the current screen; with isBind it binds the number to the
 * logged-in user instead.
 */
class PhoneLoginDialogActivity : BaseViewModelActivity<DialogPhoneLoginBinding, PhoneLoginViewModel>() {

    companion object {
        fun start(activity: Activity, isBind: Boolean) {
            activity.startActivity(Intent(activity, PhoneLoginDialogActivity::class.java).putExtra("isBind", isBind))
        }
    }

    override fun <Data> onBindingData(view: View?, data: Data?) {
        super.onBindingData(view, data)
        when (view?.id) {
            R.id.btnClose -> finish()
            R.id.btnSend -> getViewModel().sendCode()
            R.id.btnPolicy -> getViewModel().checkedPolicy.set(!getViewModel().checkedPolicy.get())
            R.id.btnLogin -> {
                // Login needs the policy ticked.
                if (!getViewModel().checkedPolicy.get()) {
                    CommonUtils.showToast("请先阅读并同意用户协议和隐私政策")
                    return
                }
                getViewModel().login { }
            }
            R.id.btnPrivacyPolicy -> SimpleBrowserActivity.launchWithTitle(
                this, Config.get().getPrivacyUrl(), CommonUtils.getString(R.string.tvSYPrivateService)
            )
            R.id.btnUserPolicy -> SimpleBrowserActivity.launchWithTitle(
                this, Config.get().getServiceUrl(), CommonUtils.getString(R.string.tvSYUserService)
            )
        }
    }
}
