/*
 * Shows the consent screen on first launch, with clickable user-agreement and privacy-policy links
 * in its intro text. On agreement it records consent, then sends the user to the first setup step
 * not yet done: enabling the keyboard, selecting it, buying VIP, or the main screen. Whichever
 * branch runs, this activity finishes, so it leaves the back stack. Cancel closes the screen
 * without recording anything.
 */
package com.mellador.tiptoe.ui.splash

import android.app.Activity
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.mellador.tiptoe.App
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.BaseViewModelActivity
import com.mellador.tiptoe.base.viewmodel.EmptyViewModel
import com.mellador.tiptoe.common.Config
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.databinding.ActivityProtocolBinding
import com.mellador.tiptoe.ui.keyboard.experience.SetKeyboardActivity
import com.mellador.tiptoe.ui.keyboard.setup.KeyboardActivity
import com.mellador.tiptoe.ui.main.MainActivity
import com.mellador.tiptoe.ui.vip.open.OpenVipActivity
import com.mellador.tiptoe.ui.web.SimpleBrowserActivity

class ProtocolActivity : BaseViewModelActivity<ActivityProtocolBinding, EmptyViewModel>() {
    companion object {

        /**
         * Starts the screen with a plain intent and no extras.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, ProtocolActivity::class.java))
        }
    }

    override fun <Data> onViewClick(view: View, data: Data?) {
        super.onViewClick(view, data)
        when (view.id) {
            R.id.protocol_agree -> {
                // The loading view is shown before consent is recorded and the next screen is
                // started.
                binding.loadingView.visibility = View.VISIBLE
                // Consent is stored and the App is notified before routing, so the screens that
                // follow see the app as agreed to.
                Config.get().markAppOpenedWithNotify()
                App.getInstance().onProtocolAgreed()
                // The checks run in setup order. For example, a keyboard that is enabled but not
                // selected, for a non-VIP user, goes to SetKeyboardActivity, and the VIP check
                // never runs.
                if (!CommonUtils.isKeyboardEnabled(this)) {
                    KeyboardActivity.start(this, 1)
                    finish()
                } else if (!CommonUtils.isKeyboardSelected(this)) {
                    SetKeyboardActivity.start(this, 1)
                    finish()
                } else if (!User.get().isVip()) {
                    OpenVipActivity.startWithJumpType(this, 1)
                    finish()
                } else {
                    MainActivity.start(this, false)
                    finish()
                }
            }

            R.id.cancel -> finish()
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        val text = buildString {
            append("小元智能回复输入法在提供多样化输入功能的同时，非常重视你的个人信息和隐私保护。")
            append("《用户协议》")
            append("和")
            append("《隐私政策》")
            append("介绍了小元智能回复输入法为你提供的服务内容及个人信息处理情况。")
        }
        val spannable = android.text.SpannableString(text)
        // Both titles are appended literally just above, so indexOf always finds them and never
        // returns -1 here.
        val serviceStart = text.indexOf("《用户协议》")
        val privacyStart = text.indexOf("《隐私政策》")
        // A single color is shared by both spans' updateDrawState.
        val linkColor = CommonUtils.getColor(R.color.color_8163ff)
        // Each span ends at start + 6 because each bracketed title is six characters long,
        // brackets included, so the link covers the brackets too.
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                SimpleBrowserActivity.launchWithTitle(
                    this@ProtocolActivity,
                    Config.get().serviceUrl,
                    "用户协议"
                )
            }

            // Overriding updateDrawState replaces the default link styling: the color is set
            // explicitly and the underline is removed.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = linkColor
                ds.isUnderlineText = false
            }
        }, serviceStart, serviceStart + 6, android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                SimpleBrowserActivity.launchWithTitle(
                    this@ProtocolActivity,
                    Config.get().privacyUrl,
                    "隐私政策"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = linkColor
                ds.isUnderlineText = false
            }
        }, privacyStart, privacyStart + 6, android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Setting LinkMovementMethod is needed for taps on the ClickableSpans to reach onClick.
        binding.tvProtocol.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        binding.tvProtocol.text = spannable
    }
}
