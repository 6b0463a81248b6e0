package com.mellador.tiptoe.ui.login.phone

import android.os.Bundle
import android.view.View
import com.umeng.socialize.bean.SHARE_MEDIA
import com.mellador.tiptoe.R
import com.mellador.tiptoe.ads.AdManager
import com.mellador.tiptoe.base.BaseViewModelActivity
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.Config
import com.mellador.tiptoe.common.Events
import com.mellador.tiptoe.common.manager.EventTracker
import com.mellador.tiptoe.databinding.ActivityPhoneLoginBinding
import com.mellador.tiptoe.databinding.setClickListener
import com.mellador.tiptoe.ui.login.dialog.PrivacyPolicyBottomDialog
import com.mellador.tiptoe.ui.login.third.ThirdLoginActivity
import com.mellador.tiptoe.ui.user.gender.GenderActivity
import com.mellador.tiptoe.ui.web.SimpleBrowserActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PhoneLoginActivity : BaseViewModelActivity<ActivityPhoneLoginBinding, PhoneLoginViewModel>() {

    private var focusRequested = false

    override fun initData() {
        super.initData()
        // Success and error both hide the loading indicator, so neither outcome leaves it showing.
        getViewModel().loginMessage().observe(this) {
            getViewModel().hideLoading()
        }
        getViewModel().errorMessage().observe(this) {
            getViewModel().hideLoading()
        }
    }

    override fun <Data> onBindingData(view: View?, data: Data?) {
        super.onBindingData(view, data)


        when (view?.getId()) {
            R.id.btnSend -> {
                getViewModel().sendCode()
            }

            R.id.btnLogin -> {
                EventTracker.onEvent("Login_phone_number_button")
                // Login needs the policy box checked. Otherwise the bottom dialog asks, and
                // acceptance checks the box before logging in, so later taps skip the dialog.
                if (getViewModel().checkedPolicy.get()) {
                    getViewModel().login {
                        // Only new registrations are marked as new users. Every successful login
                        // goes on to GenderActivity.
                        if (it?.isNewRegister() == true) {
                            AdManager.markNewUser("phone", true)
                        }
                        GenderActivity.redirectIfGenderUnset()
                    }
                } else {
                    PrivacyPolicyBottomDialog.show(supportFragmentManager).setOnResultListener {
                        // A refusal does nothing and leaves the box unchecked.
                        if (it) {
                            getViewModel().checkedPolicy.set(true)
                            getViewModel().login {
                                if (it?.isNewRegister() == true) {
                                    AdManager.markNewUser("phone", true)
                                }
                                GenderActivity.redirectIfGenderUnset()
                            }
                        }
                    }
                }
            }

            R.id.ll_policy -> {
                getViewModel().checkedPolicy.set(!getViewModel().checkedPolicy.get())
            }

            R.id.btnPrivacyPolicy -> {
                SimpleBrowserActivity.launchWithTitle(
                    this, Config.get().getPrivacyUrl(),
                    CommonUtils.getString(R.string.tvSYPrivateService)
                )
            }

            R.id.btnUserPolicy -> {
                SimpleBrowserActivity.launchWithTitle(
                    this, Config.get().getServiceUrl(),
                    CommonUtils.getString(R.string.tvSYUserService)
                )
            }
        }
    }

    // Policy types: 21 phone login, 22 QQ login, 23 WeChat login
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAgreePolicy(event: Events.AgreePolicyEvent) {
        // Checking the box first lets the follow-up logins below pass their policy check instead
        // of prompting again.
        getViewModel().checkedPolicy.set(true)
        when (event.type) {
            22 -> {
                ThirdLoginActivity.start(SHARE_MEDIA.QQ)
            }

            23 -> {
                ThirdLoginActivity.start(SHARE_MEDIA.WEIXIN)
            }

            21 -> {
                // Re-runs the btnLogin branch, which now sees the box checked and logs in
                // directly.
                binding.btnLogin.performClick()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.others.btnQq.setClickListener {
            loginWithPlatform(SHARE_MEDIA.QQ)
        }
        binding.others.btnWechat.setClickListener {
            loginWithPlatform(SHARE_MEDIA.WEIXIN)
        }

    }

    override fun onResume() {
        super.onResume()
        // Focus is requested on the first resume only, so coming back from the browser or dialog
        // does not move focus again.
        if (!focusRequested) {
            focusRequested = true
            binding.etPhone.requestFocus()
        }
    }


    /**
     * Without consent, WeChat and QQ open the policy dialog with types 23 and 22, and
     * onAgreePolicy then starts that platform's login. Other platforms do nothing.
     */
    private fun loginWithPlatform(media: SHARE_MEDIA) {
        if (getViewModel().checkedPolicy.get()) {
            ThirdLoginActivity.start(media)
        } else {
            when (media) {
                SHARE_MEDIA.WEIXIN -> {
                    LoginPolicyDialogActivity.start(
                        23
                    )
                }

                SHARE_MEDIA.QQ -> {
                    LoginPolicyDialogActivity.start(
                        22
                    )
                }

                else -> {}
            }
        }
    }
}
