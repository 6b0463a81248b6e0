package com.mellador.tiptoe.ui.splash

import android.os.Bundle
import android.view.View
import com.mellador.tiptoe.App
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.BaseViewModelActivity
import com.mellador.tiptoe.common.Config
import com.mellador.tiptoe.databinding.ActivitySplashBinding
import com.mellador.tiptoe.ui.main.MainActivity

/**
 * The launcher. Until the user agrees to the policies it shows the consent dialog; after that it
 * runs the splash countdown, which opens the main screen.
 */
class SplashActivity : BaseViewModelActivity<ActivitySplashBinding, SplashViewModel>(),
    PolicyDialog.PolicyListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (App.getInstance().isPrivacyAgreed()) {
            viewModel.startTimer()
        } else {
            PolicyDialog().show(supportFragmentManager)
        }
    }

    override fun onAgree(dialog: PolicyDialog) {
        // Consent is recorded before going on, as ProtocolActivity does.
        Config.get().markAppOpenedWithNotify()
        App.getInstance().onProtocolAgreed()
        dialog.dismissAllowingStateLoss()
        viewModel.startTimer()
    }

    /**
     * Declining does not go on: the full-page agreement takes over, and its cancel closes the app.
     */
    override fun onDecline(dialog: PolicyDialog) {
        dialog.dismissAllowingStateLoss()
        ProtocolActivity.start(this)
        finish()
    }

    override fun <Data> onViewClick(view: View, data: Data?) {
        if (view.id == R.id.btnSkipAd) {
            MainActivity.start(this, false)
            finish()
        }
    }
}
