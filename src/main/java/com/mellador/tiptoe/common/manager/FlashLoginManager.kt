/*
 * Wraps a one-key phone-number login SDK behind a singleton that forwards SDK status codes to
 * caller-supplied lambdas. init registers the SDK and its protocol-link and action listeners.
 * startOneKeyLogin then builds an authorization UI config, including an inflated custom dialog
 * view, and opens the auth page. The opening and login results come back through two separate
 * callbacks. The inflated binding and a weakly held LoginListener are the shared state, and
 * release drops both.
 */
package com.mellador.tiptoe.common.manager

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.flqy.baselibrary.utils.LogUtils
import com.flqy.baselibrary.utils.ScreenUtils
import com.mellador.tiptoe.App
import com.mellador.tiptoe.R
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.Config
import com.mellador.tiptoe.databinding.LayoutShanyanCustomDialogBinding
import com.mellador.tiptoe.common.utils.clickWithTrigger
import org.json.JSONObject
import shanyan.ShanYanOneKeyAuthHelper
import java.lang.ref.WeakReference

object FlashLoginManager {

    private const val TAG = "FlashLoginManager"

    /**
     * Holds the custom dialog view inflated by buildAuthUiConfig. Each login attempt replaces it,
     * and release sets it back to null.
     */
    private var binding: LayoutShanyanCustomDialogBinding? = null
    /**
     * Held weakly so this singleton does not keep the listener alive. Protocol clicks reach the
     * listener only while the referent still exists.
     */
    private var listenerRef: WeakReference<LoginListener>? = null

    // ──────────────────────────── 对外工具方法 ────────────────────────────

    @JvmStatic
    fun enableDebug() {
        ShanYanOneKeyAuthHelper.getInstance().setDebug(true)
    }

    @JvmStatic
    fun preLogin() {
        // Like enableDebug, this turns on SDK debug mode before pre-fetching.
        ShanYanOneKeyAuthHelper.getInstance().setDebug(true)
        ShanYanOneKeyAuthHelper.getInstance().prelogin()
    }

    @JvmStatic
    fun dismissAuthPage() {
        ShanYanOneKeyAuthHelper.getInstance().quitLoginPage()
    }

    @JvmStatic
    fun hideLoginPage() {
        ShanYanOneKeyAuthHelper.getInstance().hidePageProgress(false)
    }

    /**
     * If the SDK returns a string JSONObject cannot parse, runCatching turns the exception into
     * null. Both policy getters then return null.
     */
    private fun getOperatorInfo(): JSONObject? = runCatching {
        JSONObject(ShanYanOneKeyAuthHelper.getInstance().getOperatorInfo(App.getInstance()))
    }.getOrNull()

    // ──────────────────────────── 一键登录 ────────────────────────────

    @JvmStatic
    fun startOneKeyLogin(
        onOpen: () -> Unit,
        onOpenFail: (code: Int, result: String?) -> Unit,
        onLogin: (token: String) -> Unit,
        onLoginFail: (code: Int, result: String?) -> Unit,
        onCancel: () -> Unit,
        onOtherLogin: (type: Int) -> Unit,
    ) {
        // The config must be built first, because the close and other-phone buttons capture
        // onCancel and onOtherLogin here. The same config object is passed for both parameters.
        val config = buildAuthUiConfig(onCancel, onOtherLogin)
        ShanYanOneKeyAuthHelper.getInstance().setAuthUIConfig(config, config)
        // The first lambda reports whether the auth page opened. The trailing lambda reports the
        // outcome of the login itself.
        ShanYanOneKeyAuthHelper.getInstance().getOpenLoginAuthStatus(
            false,
            { code, result -> onOpenAuthStatus(onOpen, onOpenFail, code, result) },
        ) { code, result -> onOneKeyLoginStatus(onLogin, onLoginFail, onCancel, code, result) }
    }

    private fun onOpenAuthStatus(
        onOpen: () -> Unit,
        onOpenFail: (Int, String?) -> Unit,
        code: Int,
        result: String?,
    ) {
        LogUtils.log(TAG, "getOpenLoginAuthStatus($code, $result)")
        // Only code 1000 counts as opened. Every other code, with its raw result, goes to
        // onOpenFail.
        if (1000 == code) {
            onOpen()
            return
        }
        onOpenFail(code, result)
    }

    private fun onOneKeyLoginStatus(
        onLogin: (String) -> Unit,
        onLoginFail: (Int, String?) -> Unit,
        onCancel: () -> Unit,
        code: Int,
        result: String?,
    ) {
        LogUtils.log(TAG, "getOneKeyLoginStatus($code, $result)")
        when (code) {
            1000 -> {
                // Code 1000 alone is not enough for success. If result is null or lacks a "token"
                // key, runCatching yields null and the caller gets onLoginFail(1000, result).
                val token = runCatching { JSONObject(result).getString("token") }.getOrNull()
                if (token != null) onLogin(token) else onLoginFail(code, result)
            }

            // 1011 is routed to onCancel, the same callback the custom close button triggers.
            1011 -> onCancel()
            else -> onLoginFail(code, result)
        }
    }

    // ──────────────────────────── 授权页 UI 配置 ────────────────────────────

    private fun buildAuthUiConfig(
        onCancel: () -> Unit,
        onOtherLogin: (Int) -> Unit,
    ): ShanYanUIConfig {
        val app = App.getInstance()
        val screenWidth = CommonUtils.getScreenWidth(app)
        // The dp width sizes the dialog theme below, while the raw pixel width sizes the custom
        // view.
        val adaptWidth = ScreenUtils.pxToDp(screenWidth)

        // Inflated with the application instance. Calling startOneKeyLogin again discards the
        // previous binding.
        binding = LayoutShanyanCustomDialogBinding.inflate(LayoutInflater.from(App.getInstance()))
        with(binding!!) {
            customView.layoutParams = LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            btnClose.clickWithTrigger { onCloseClick(onCancel) }
            btnOtherPhone.clickWithTrigger { onOtherPhoneClick(onOtherLogin) }
        }

        return ShanYanUIConfig.Builder().apply {
            setStatusBarHidden(true)
            setAuthBGImgPath(CommonUtils.getDrawable(R.color.transparent))
            setAuthNavHidden(true)
            setAuthNavTransparent(true)
            setLogoHidden(true)
            setNumberColor(Color.BLACK)
            setNumFieldOffsetY(97)
            setNumberSize(25)
            setNumberBold(true)
            setLogBtnImgPath(CommonUtils.getDrawable(R.drawable.shape_3_r100_bg))
            setLogBtnText("一键登录")
            setLogBtnTextSize(20)
            setLogBtnTextColor(CommonUtils.getColor(R.color.white))
            setLogBtnTextBold(true)
            setLogBtnWidth(315)
            setLogBtnHeight(50)
            setLogBtnOffsetY(153)

            // The view added here is the one whose click handlers were wired above.
            addCustomView(binding!!.root, false, false, null)

            setAppPrivacyOne(CommonUtils.getString(R.string.tvSYPrivateService), Config.get().getPrivacyUrl())
            setAppPrivacyTwo(CommonUtils.getString(R.string.tvSYUserService), Config.get().getServiceUrl())

            setPrivacyGravityHorizontalCenter(false)
            setPrivacyTextSize(12)
            setAppPrivacyColor(
                CommonUtils.getColor(R.color.color_30_000000),
                CommonUtils.getColor(R.color.color_292929)
            )
            setPrivacyOffsetBottomY(27)
            setPrivacyWidth(260)
            setPrivacyState(false)

            setCheckedImgPath(CommonUtils.getDrawable(R.drawable.ic_choose_checked))
            setUncheckedImgPath(CommonUtils.getDrawable(R.drawable.ic_choose_normal))
            setCheckBoxWH(16, 16)
            setCheckBoxOffsetXY(6, 6)
            setCheckBoxMargin(6, 6, 6, 6)
            setCheckBoxTipsEnabled(true)
            setPrivacyText("我已阅读并同意", "和", "、", "", "")
            setPrivacySmhHidden(true)
            setPrivacyNameUnderline(true)
            setOperatorPrivacyAtLast(false)
            setSloganHidden(false)
            setSloganTextSize(16)
            setSloganOffsetY(37)
            setSloganTextColor(Color.parseColor("#99292929"))
            // The dialog height keeps a 375:370 ratio to the width. For example, adaptWidth 360
            // gives 360 / 375 * 370 = 355.2, which truncates to 355.
            setDialogTheme(true, adaptWidth, (adaptWidth / 375f * 370f).toInt(), 0, 0, true)
        }.build()
    }

    /**
     * The auth page is quit before onCancel runs, so the caller sees the page already closed.
     */
    private fun onCloseClick(onCancel: () -> Unit) {
        dismissAuthPage()
        onCancel()
    }

    /**
     * Always reports type 1. No other type value is produced here.
     */
    private fun onOtherPhoneClick(onOtherLogin: (type: Int) -> Unit) = onOtherLogin(1)

    // ──────────────────────────── SDK 初始化 ────────────────────────────

    fun init() {
        // Debug and log level are set before init, and the listeners are attached right after it.
        ShanYanOneKeyAuthHelper.getInstance().setInitDebug(false)
        ShanYanOneKeyAuthHelper.getInstance().setLogLevel(3)
        ShanYanOneKeyAuthHelper.getInstance().init(
            App.getInstance(),
            "YOUR_SHANYAN_APP_ID",
            { code, result -> onInitResult(code, result) },
        )
        ShanYanOneKeyAuthHelper.getInstance().setProtocolOtherClickListener { url, name -> onProtocolInfo(url, name) }
        ShanYanOneKeyAuthHelper.getInstance().setActionListener { code, tag, msg -> onPolicyUnchecked(code, tag, msg) }
    }

    private fun onInitResult(code: Int, result: String?) =
        LogUtils.log(TAG, "init code=$code,result=$result")

    /**
     * Dropped silently when no listener was set or its referent has been collected.
     */
    private fun onProtocolInfo(url: String?, name: String?) {
        listenerRef?.get()?.onProtocolInfo(url, name)
    }

    private fun onPolicyUnchecked(code: Int, tag: Int, msg: String?) {
        // Only code 3 paired with tag 0 shows the reminder toast. All other action events are
        // ignored.
        if (code == 3 && tag == 0) CommonUtils.showToast("请勾选下方协议")
    }

    // ──────────────────────────── 协议相关 ────────────────────────────

    fun isPolicyChecked(): Boolean {
        // A null checkbox from the SDK makes this return false rather than throw.
        val box: CheckBox? = ShanYanOneKeyAuthHelper.getInstance().getPrivacyCheckBox()
        return box != null && box.isChecked
    }

    /**
     * optString returns an empty string when the key is absent. Null comes only from missing or
     * unparsable operator info.
     */
    fun getOperatorPolicyName(): String? = getOperatorInfo()?.optString("protocolName")

    fun getOperatorPolicyUrl(): String? = getOperatorInfo()?.optString("protocolUrl")

    // ──────────────────────────── 监听器生命周期 ────────────────────────────

    fun setListener(listener: LoginListener) {
        listenerRef = WeakReference(listener)
    }

    /**
     * Clearing the reference before nulling it stops any other holder of the same WeakReference
     * from reaching the listener. The next startOneKeyLogin re-inflates the binding.
     */
    fun release() {
        binding = null
        listenerRef?.clear()
        listenerRef = null
    }

    interface LoginListener {
        fun onDismiss()
        fun onProtocolInfo(url: String?, name: String?)
    }
}
