// Stand-in for the one-key (carrier) login SDK's page settings (SDK not served here). Only what
// the stand-in page shows is kept: the custom view, the login button text, the privacy links and
// the checkbox's first state; the other settings are accepted and ignored.
package com.chuanglan.shanyan_sdk.tool

import android.graphics.drawable.Drawable
import android.view.View

class ShanYanUIConfig private constructor(b: Builder) {
    val customView: View? = b.customView
    val loginButtonText: String = b.loginButtonText
    val privacy: List<Pair<String?, String?>> = b.privacy.toList()
    val privacyChecked: Boolean = b.privacyChecked

    class Builder {
        internal var customView: View? = null
        internal var loginButtonText = "一键登录"
        internal val privacy = ArrayList<Pair<String?, String?>>()
        internal var privacyChecked = false

        /**
         * In this stub, each setter that only returns this ignores its argument, whereas the SDK's
         * builder keeps every setting to style its login page.
         */
        fun setStatusBarHidden(v: Boolean) = this
        fun setAuthBGImgPath(d: Drawable?) = this
        fun setAuthNavHidden(v: Boolean) = this
        fun setAuthNavTransparent(v: Boolean) = this
        fun setNavText(v: String?) = this
        fun setNavReturnImgPath(d: Drawable?) = this
        fun setNavReturnBtnWidth(v: Int) = this
        fun setNavReturnBtnHeight(v: Int) = this
        fun setNavReturnBtnOffsetX(v: Int) = this
        fun setNavReturnBtnOffsetY(v: Int) = this
        fun setLogoHidden(v: Boolean) = this
        fun setNumberColor(v: Int) = this
        fun setNumFieldOffsetY(v: Int) = this
        fun setNumberSize(v: Int) = this
        fun setNumberBold(v: Boolean) = this
        fun setLogBtnImgPath(d: Drawable?) = this
        fun setLogBtnText(v: String) = apply { loginButtonText = v }
        fun setLogBtnTextSize(v: Int) = this
        fun setLogBtnTextColor(v: Int) = this
        fun setLogBtnTextBold(v: Boolean) = this
        fun setLogBtnWidth(v: Int) = this
        fun setLogBtnHeight(v: Int) = this
        fun setLogBtnOffsetY(v: Int) = this
        /**
         * In this stub only the view is kept: isFinish, type and the click listener are ignored,
         * whereas the SDK uses them when the custom view is tapped.
         */
        fun addCustomView(view: View, isFinish: Boolean, type: Boolean, listener: Any?) = apply { customView = view }
        fun setAppPrivacyOne(name: String?, url: String?) = apply { privacy.add(name to url) }
        fun setAppPrivacyTwo(name: String?, url: String?) = apply { privacy.add(name to url) }
        fun setAppPrivacyColor(base: Int, link: Int) = this
        fun setPrivacyGravityHorizontalCenter(v: Boolean) = this
        fun setPrivacyTextSize(v: Int) = this
        fun setPrivacyOffsetBottomY(v: Int) = this
        fun setPrivacyWidth(v: Int) = this
        fun setPrivacyOffsetX(v: Int) = this
        fun setPrivacyState(v: Boolean) = apply { privacyChecked = v }
        fun setCheckedImgPath(d: Drawable?) = this
        fun setUncheckedImgPath(d: Drawable?) = this
        fun setCheckBoxWH(w: Int, h: Int) = this
        fun setCheckBoxOffsetXY(x: Int, y: Int) = this
        fun setCheckBoxMargin(l: Int, t: Int, r: Int, b: Int) = this
        fun setCheckBoxTipsEnabled(v: Boolean) = this
        fun setPrivacyText(a: String?, b: String?, c: String?, d: String?, e: String?) = this
        fun setPrivacySmhHidden(v: Boolean) = this
        fun setPrivacyNameUnderline(v: Boolean) = this
        fun setOperatorPrivacyAtLast(v: Boolean) = this
        fun setSloganHidden(v: Boolean) = this
        fun setSloganOffsetY(v: Int) = this
        fun setSloganTextSize(v: Int) = this
        fun setSloganTextColor(v: Int) = this
        fun setDialogTheme(isDialog: Boolean, width: Int, height: Int, x: Int, y: Int, isBottom: Boolean) = this
        fun build() = ShanYanUIConfig(this)
    }
}
