/*
 * Shows a consent screen whose highlighted privacy and service links open the in-app browser, then
 * reports the user's choice. Callers open it through the companion's start with a numeric type.
 * Agreeing posts an AgreePolicyEvent carrying that type over EventBus and closes, so a subscriber
 * elsewhere decides what happens next. Refusing just closes. Both exits go through the overridden
 * finish, so the same scale animation plays.
 */
package com.mellador.tiptoe.ui.login.phone

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.drake.spannable.movement.ClickableMovementMethod
import com.drake.spannable.span.HighlightSpan
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.BaseViewBindingActivity
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.Config
import com.mellador.tiptoe.common.Events
import com.mellador.tiptoe.databinding.DialogFlashLoginPolicyBinding
import com.mellador.tiptoe.ui.web.SimpleBrowserActivity
import org.greenrobot.eventbus.EventBus
import com.drake.spannable.addSpan

class LoginPolicyDialogActivity : BaseViewBindingActivity<DialogFlashLoginPolicyBinding>() {

    /**
     * Read lazily from the launch intent and sent back unchanged in the event; it is 0 when the
     * activity was started without a "type" extra.
     */
    private val type by lazy { intent.getIntExtra("type", 0) }

    companion object Launcher {
        fun start(type: Int) {
            // Uses the current top activity as the context, so start can be called without passing
            // one in.
            val intent = Intent(ActivityUtils.getTopActivity(), LoginPolicyDialogActivity::class.java)
            intent.putExtra("type", type)
            ActivityUtils.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without ClickableMovementMethod the text view would not deliver taps to the
        // HighlightSpan click handlers.
        binding.tvPolicy.movementMethod = ClickableMovementMethod.getInstance()
        binding.tvPolicy.text = "我已阅读并同意"
            .addSpan(
                CommonUtils.getString(R.string.tvPrivateService),
                HighlightSpan(Color.BLACK, null) {
                    openBrowser(
                        CommonUtils.getString(R.string.tvSYPrivateService), Config.get().getPrivacyUrl()
                    )
                }
            )
            .addSpan("和")
            .addSpan(
                CommonUtils.getString(R.string.tvUserService),
                HighlightSpan(Color.BLACK, null) {
                    openBrowser(
                        CommonUtils.getString(R.string.tvSYUserService), Config.get().getServiceUrl()
                    )
                }
            )
        binding.btnAgree.setOnClickListener { agreeAndFinish() }
        binding.btnRefuse.setOnClickListener { refuse() }
    }

    private fun agreeAndFinish() {
        // Posted before finish so subscribers still get the type while this screen closes; the
        // refuse path posts nothing.
        EventBus.getDefault().post(Events.AgreePolicyEvent(type))
        finish()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish() so this scale transition replaces the default exit animation.
        overridePendingTransition(
            com.flqy.baselibrary.R.anim.activity_scale_enter,
            com.flqy.baselibrary.R.anim.activity_scale_exit
        )
    }

    private fun refuse() {
        finish()
    }

    private fun openBrowser(title: String?, url: String?) {
        // A null title or URL is passed as an empty string.
        SimpleBrowserActivity.launchWithTitle(this, url ?: "", title ?: "")
    }
}
