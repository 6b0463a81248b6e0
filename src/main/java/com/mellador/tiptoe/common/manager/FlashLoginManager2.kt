/*
 * Wraps a one-key phone-number login SDK held as a process-wide singleton. init must run first: it
 * configures the SDK and registers callbacks that pass protocol clicks and one kind of page-close
 * event to a weakly held LoginListener. oneKeyLogin builds a new themed auth page with custom
 * "other login" buttons, opens it, and turns the SDK's numeric open and login result codes into
 * calls on the caller's lambdas. The remaining helpers toggle or close the auth flow and read the
 * checkbox state and operator policy from the SDK.
 */
package com.mellador.tiptoe.common.manager

import android.graphics.Color
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.flqy.baselibrary.utils.LogUtils
import com.flqy.baselibrary.utils.ScreenUtils
import com.mellador.tiptoe.App
import com.mellador.tiptoe.R
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.Config
import com.mellador.tiptoe.databinding.LayoutShanyanCustomBinding
import flashlogin.FlashLoginSdk
import org.json.JSONObject
import java.lang.ref.WeakReference

object FlashLoginManager2 {

    private const val TAG = "FlashLoginManager"

    /**
     * Held weakly, so this object never keeps the listener reachable; once the listener is
     * collected, get() returns null and events are dropped without error.
     */
    private var listener: WeakReference<LoginListener>? = null

    interface LoginListener {
        fun onProtocolClick(url: String?, name: String?)
        fun onPageClose()
    }

    @JvmStatic
    fun init() {
        FlashLoginSdk.getInstance().setDebug(false)
        FlashLoginSdk.getInstance().setTimeout(3)
        // The init result is only logged, so an init failure is not reported to callers and shows
        // up later as failing open or login callbacks.
        FlashLoginSdk.getInstance().init(App.getInstance(), "YOUR_APP_ID", ::onInitResult)
        FlashLoginSdk.getInstance().setPrivacyClickListener(::onProtocolClick)
        FlashLoginSdk.getInstance().setActionListener(::onPageClose)
    }

    private fun onInitResult(code: Int, result: String?) {
        LogUtils.log(TAG, "init code=$code,result=$result")
    }

    private fun onProtocolClick(url: String?, name: String?) {
        listener?.get()?.onProtocolClick(url, name)
    }
    private fun onPageClose(code: Int, status: Int, message: String?) {
        // Only an action with code 3 and status 0 reaches the listener; every other action event
        // is ignored.
        if (code == 3 && status == 0) {
            listener?.get()?.onPageClose()
        }
    }

    @JvmStatic
    fun prepareAuth() {
        FlashLoginSdk.getInstance().setAuthEnabled(true)
        FlashLoginSdk.getInstance().prepare()
    }

    @JvmStatic
    fun enableAuth() {
        FlashLoginSdk.getInstance().setAuthEnabled(true)
    }

    @JvmStatic
    fun disableAuth() {
        FlashLoginSdk.getInstance().setActive(false)
    }

    @JvmStatic
    fun dismissAuth() {
        FlashLoginSdk.getInstance().finishAuth()
    }

    @JvmStatic
    fun oneKeyLogin(
        onOpen: () -> Unit,
        onOpenFail: (code: Int, message: String?) -> Unit,
        onLogin: (String) -> Unit,
        onLoginFail: (code: Int, message: String?) -> Unit,
        onCancel: () -> Unit,
        onOtherLogin: (type: Int) -> Unit
    ) {
        // A new theme and custom view are built on each call, so the click lambdas always capture
        // this call's onOtherLogin; the same config is passed for both theme arguments.
        val config = createAuthView(onOtherLogin)
        FlashLoginSdk.getInstance().setAuthThemeConfig(config, config)
        // The first lambda receives the result of opening the page and the second receives the
        // login result; each forwards to a helper together with the caller's lambdas.
        FlashLoginSdk.getInstance().openLoginAuth(false,
            { code, result -> onOpenAuthStatus(onOpen, onOpenFail, code, result) },
            { code, result -> onOneKeyLoginStatus(onLogin, onLoginFail, onCancel, code, result) })
    }

    private fun onOpenAuthStatus(onOpen: () -> Unit, onOpenFail: (code: Int, message: String?) -> Unit, code: Int, result: String?) {
        LogUtils.log(TAG, "getOpenLoginAuthStatus($code, $result)")
        // Only 1000 counts as opened; any other code is passed through to onOpenFail with the raw
        // result string.
        if (1000 == code) {
            onOpen()
        } else {
            onOpenFail(code, result)
        }
    }

    private fun onOneKeyLoginStatus(onLogin: (String) -> Unit, onLoginFail: (code: Int, message: String?) -> Unit, onCancel: () -> Unit, code: Int, result: String?) {
        LogUtils.log(TAG, "getOneKeyLoginStatus($code)")
        // 1000: succeeded, 1011: cancelled
        when (code) {
            1000 -> {
                // runCatching turns a null result, malformed JSON or a missing "token" key into
                // null. For example, {"token":"abc"} calls onLogin("abc"), but {} calls
                // onLoginFail(1000, "{}") even though the code was 1000.
                val token = kotlin.runCatching { JSONObject(result).getString("token") }.getOrNull()
                if (token != null) {
                    onLogin(token)
                } else {
                    onLoginFail(code, result)
                }
            }

            1011 -> onCancel()

            else -> onLoginFail(code, result)
        }
    }

    fun isPolicyChecked(): Boolean {
        // Returns false when the SDK has no checkbox, for example when no auth page has been
        // built.
        val cb = FlashLoginSdk.getInstance().getPrivacyCheckBox()
        if (cb != null) {
            return cb.isChecked
        }
        return false
    }

    fun getOperatorPolicyName(): String? {
        // optString gives "" when the key is missing; null comes back only when the operator info
        // cannot be parsed.
        return getOperatorInfo()?.optString("protocolName")
    }

    fun getOperatorPolicyUrl(): String? {
        return getOperatorInfo()?.optString("protocolUrl")
    }

    private fun getOperatorInfo(): JSONObject? {
        return kotlin.runCatching {
            // Any exception from the SDK call or from JSON parsing becomes null.
            JSONObject(FlashLoginSdk.getInstance().getOperatorInfo(App.getInstance()))
        }.getOrNull()
    }

    fun setListener(listener: LoginListener) {
        this.listener = WeakReference(listener)
    }

    fun clearListener() {
        // Clears the reference before dropping it, so a copy of the old WeakReference cannot reach
        // the listener.
        this.listener?.clear()
        this.listener = null
    }

    private fun createAuthView(onOtherLogin: (type: Int) -> Unit): ShanYanUIConfig {
        val width = CommonUtils.getScreenWidth(App.getInstance())
        // This dp value of the screen width is used only for the login button width. A width that
        // converts to 360 gives a 320-wide button.
        val height = ScreenUtils.pxToDp(width)
        val viewBinding = LayoutShanyanCustomBinding.inflate(LayoutInflater.from(App.getInstance()))

        // The custom content spans the full screen width in pixels and is as tall as its content.
        viewBinding.contentLayout.layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The three buttons report types 1, 2 and 3 through the same onOtherLogin lambda.
        viewBinding.otherLoginOne.setOnClickListener { onOtherLoginOne(onOtherLogin, it) }
        viewBinding.otherLoginGroup.otherLoginTwo.setOnClickListener { onOtherLoginTwo(onOtherLogin, it) }
        viewBinding.otherLoginGroup.otherLoginThree.setOnClickListener { onOtherLoginThree(onOtherLogin, it) }

        // Sizes are integer expressions: the close button is 56 by 44, the number text is 36, and
        // the slogan text is 16 * 3 / 4 = 12. setPrivacyState(false) starts the checkbox
        // unchecked, so isPolicyChecked is false until the user checks it.
        return ShanYanUIConfig.Builder()
            .setStatusBarHidden(true)
            .setAuthBGImgPath(CommonUtils.getDrawable(R.drawable.bg_flash_login)) // 弹窗背景图
            .setAuthNavHidden(false)
            .setNavText("")
            .setNavReturnImgPath(CommonUtils.getDrawable(R.drawable.ic_flash_login_close)) // 关闭按钮背景图
            .setNavReturnBtnWidth(16 * 3 + 8)
            .setNavReturnBtnHeight(16 * 2 + 12)
            .setNavReturnBtnOffsetX(0)
            .setNavReturnBtnOffsetY(0)
            .setLogoHidden(true)
            .setNumFieldOffsetY(208)
            .setNumberSize(16 * 2 + 4)
            .setNumberColor(Color.BLACK)
            .setNumberBold(true)
            .setSloganHidden(false)
            .setSloganOffsetY(256)
            .setSloganTextSize(16 * 3 / 4)
            .setSloganTextColor(CommonUtils.getColor(R.color.color_0_d0))
            .setLogBtnImgPath(CommonUtils.getDrawable(R.drawable.btn_common_red_normal))
            .setLogBtnText("本机一键登录") // 登录按钮文字
            .setLogBtnTextSize(16)
            .setLogBtnTextColor(Color.WHITE)
            .setLogBtnHeight(50)
            .setLogBtnWidth(height - 40)
            .setLogBtnOffsetY(344)
            .addCustomView(viewBinding.root, false, false, null)
            .setAppPrivacyOne(CommonUtils.getString(R.string.tvSYPrivateService), Config.get().privacyUrl)
            .setAppPrivacyTwo(CommonUtils.getString(R.string.tvSYUserService), Config.get().serviceUrl)
            .setPrivacyGravityHorizontalCenter(false)
            .setPrivacyTextSize(12)
            .setAppPrivacyColor(CommonUtils.getColor(R.color.color_30_000000), CommonUtils.getColor(R.color.color_333333))
            .setPrivacyOffsetBottomY(10)
            .setPrivacyOffsetX(16 + 4)
            .setPrivacyState(false)
            .setCheckedImgPath(CommonUtils.getDrawable(R.drawable.ic_choose_checked)) // 复选框选中图片
            .setUncheckedImgPath(CommonUtils.getDrawable(R.drawable.ic_choose_normal)) // 复选框未选中图片
            .setCheckBoxWH(16, 16)
            .setCheckBoxOffsetXY(6, 6)
            .setCheckBoxMargin(6, 6, 6, 6)
            .setCheckBoxTipsEnabled(true)
            .setPrivacyText("我已阅读并同意", "和", "、", "", "")
            .setPrivacySmhHidden(true)
            .setPrivacyNameUnderline(true)
            .setOperatorPrivacyAtLast(false)
            .build()
    }

    /**
     * The clicked view is ignored; only the fixed type value 1 is passed on.
     */
    private fun onOtherLoginOne(onOtherLogin: (type: Int) -> Unit, view: View) {
        onOtherLogin(1)
    }

    private fun onOtherLoginTwo(onOtherLogin: (type: Int) -> Unit, view: View) {
        onOtherLogin(2)
    }

    private fun onOtherLoginThree(onOtherLogin: (type: Int) -> Unit, view: View) {
        onOtherLogin(3)
    }
}
