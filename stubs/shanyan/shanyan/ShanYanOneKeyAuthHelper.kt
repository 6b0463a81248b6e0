// Stand-in for the one-key (carrier) login SDK's older entry point (not served here); see AuthPage.
package shanyan

import android.content.Context
import android.widget.CheckBox
import com.chuanglan.shanyan_sdk.tool.AuthPage
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig

class ShanYanOneKeyAuthHelper private constructor() {
    companion object {
        private val instance = ShanYanOneKeyAuthHelper()

        @JvmStatic
        fun getInstance() = instance
    }

    fun setInitDebug(debug: Boolean) {}
    fun setLogLevel(level: Int) {}
    fun setDebug(debug: Boolean) {}
    fun init(context: Context, appId: String, callback: (Int, String?) -> Unit) = AuthPage.init(callback)
    fun setProtocolOtherClickListener(listener: (String?, String?) -> Unit) {
        AuthPage.privacyClickListener = listener
    }
    fun setActionListener(listener: (Int, Int, String?) -> Unit) {
        AuthPage.actionListener = listener
    }
    fun prelogin() {}
    fun quitLoginPage() = AuthPage.close()
    fun hidePageProgress(show: Boolean) {}
    fun setAuthUIConfig(portrait: ShanYanUIConfig, landscape: ShanYanUIConfig?) = AuthPage.setConfig(portrait)
    fun getOpenLoginAuthStatus(finish: Boolean, onOpen: (Int, String?) -> Unit, onLogin: (Int, String?) -> Unit) =
        AuthPage.open(onOpen, onLogin)
    fun getPrivacyCheckBox(): CheckBox? = AuthPage.privacyCheckBox()
    fun getOperatorInfo(context: Context): String = AuthPage.operatorInfo()
}
