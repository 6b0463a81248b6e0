package com.mellador.tiptoe.ui.login.phone

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.mellador.tiptoe.api.response.UserHomeData
import com.mellador.tiptoe.base.viewmodel.BaseRepositoryViewModel
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.showToast
import com.mellador.tiptoe.common.utils.Utils
import com.mellador.tiptoe.common.utils.launchRequest
import com.mellador.tiptoe.common.utils.response
import com.mellador.tiptoe.ui.login.data.PhoneLoginRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Phone number and SMS code: sends the code, then logs in, or binds the number to the logged-in
 * user when the "isBind" argument is set.
 */
class PhoneLoginViewModel : BaseRepositoryViewModel<PhoneLoginRepository>() {
    val mobile = MutableLiveData<String>()
    val code = MutableLiveData<String>()
    val sendCodeText = ObservableField("获取验证码")
    val sendCodeEnable = ObservableBoolean(true)
    val loginEnable = ObservableBoolean(false)
    val checkedPolicy = ObservableBoolean(false)
    val isBind = ObservableBoolean(false)
    val inputOffset = ObservableInt(0)

    private val loginMessage = MutableLiveData<String>()
    private val errorMessage = MutableLiveData<String>()
    private var countdown: Job? = null
    private val inputWatcher = Observer<String> {
        loginEnable.set(!mobile.value.isNullOrEmpty() && !code.value.isNullOrEmpty())
    }

    init {
        mobile.observeForever(inputWatcher)
        code.observeForever(inputWatcher)
    }

    override fun onCreate() {
        super.onCreate()
        isBind.set(args.getBoolean("isBind", false))
    }

    fun loginMessage(): LiveData<String> = loginMessage

    fun errorMessage(): LiveData<String> = errorMessage

    /** A mainland mobile number: 11 digits starting with 1. */
    private fun checkMobile(): String? {
        val phone = mobile.value?.trim()
        val error = when {
            phone.isNullOrEmpty() -> "请输入手机号"
            !phone.matches(Regex("1\\d{10}")) -> "请输入正确的手机号"
            else -> return phone
        }
        showToast(error)
        errorMessage.value = error
        return null
    }

    fun sendCode() {
        if (!sendCodeEnable.get()) return
        val phone = checkMobile() ?: return
        launchRequest({
            response(repository.sendSmsValidateCode(phone), {
                showToast("验证码已发送")
                startCountdown()
            }, {
                errorMessage.value = msg ?: "发送失败"
                msg?.let { showToast(it) }
            })
        }, {
            errorMessage.value = "发送失败"
            showToast("发送失败")
        })
    }

    private fun startCountdown() {
        countdown?.cancel()
        countdown = viewModelScope.launch {
            sendCodeEnable.set(false)
            for (s in 60 downTo 1) {
                sendCodeText.set("${s}s")
                delay(1000)
            }
            sendCodeText.set("重新获取")
            sendCodeEnable.set(true)
        }
    }

    fun login(onLogin: (UserHomeData?) -> Unit) {
        val phone = checkMobile() ?: return
        val smsCode = code.value?.trim()
        if (smsCode.isNullOrEmpty()) {
            showToast("请输入验证码")
            errorMessage.value = "请输入验证码"
            return
        }
        launchRequest({
            val r = if (isBind.get()) {
                repository.bindPhoneNumber(phone, User.get().userToken.orEmpty(), smsCode)
            } else {
                repository.loginByPhone(phone, smsCode)
            }
            response(r, {
                showToast(if (isBind.get()) "绑定成功" else "登录成功")
                User.get().updateFrom(data)
                Utils.onUserLogin()
                loginMessage.value = msg ?: "登录成功"
                onLogin(data)
                finish()
            }, {
                errorMessage.value = msg ?: "登录失败"
                msg?.let { showToast(it) }
            })
        }, {
            errorMessage.value = "登录失败"
            showToast("登录失败")
        })
    }

    override fun onCleared() {
        mobile.removeObserver(inputWatcher)
        code.removeObserver(inputWatcher)
        super.onCleared()
    }
}
