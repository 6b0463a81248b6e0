// Stand-in for the one-key (carrier) login SDK's entry point (not served here); see AuthPage.
package flashlogin

import android.content.Context
import android.widget.CheckBox
import com.chuanglan.shanyan_sdk.tool.AuthPage
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig

class FlashLoginSdk private constructor() {
    companion object {
        private val instance = FlashLoginSdk()

        @JvmStatic
        fun getInstance() = instance
    }

    fun setDebug(debug: Boolean) {}
    fun setTimeout(seconds: Int) {}
    fun init(context: Context, appId: String, callback: (Int, String?) -> Unit) = AuthPage.init(callback)
    fun setPrivacyClickListener(listener: (String?, String?) -> Unit) {
        AuthPage.privacyClickListener = listener
    }
    fun setActionListener(listener: (Int, Int, String?) -> Unit) {
        AuthPage.actionListener = listener
    }
    fun setAuthEnabled(enabled: Boolean) {}
    fun prepare() {}
    fun setActive(active: Boolean) {}
    fun finishAuth() = AuthPage.close()
    fun setAuthThemeConfig(portrait: ShanYanUIConfig, landscape: ShanYanUIConfig?) = AuthPage.setConfig(portrait)
    fun openLoginAuth(finish: Boolean, onOpen: (Int, String?) -> Unit, onLogin: (Int, String?) -> Unit) =
        AuthPage.open(onOpen, onLogin)
    fun getPrivacyCheckBox(): CheckBox? = AuthPage.privacyCheckBox()
    fun getOperatorInfo(context: Context): String = AuthPage.operatorInfo()
}
