package com.mellador.tiptoe.ui.settings

import android.view.View
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.BaseViewModelActivity
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.launchActivity
import com.mellador.tiptoe.databinding.ActivitySettingsBinding
import com.mellador.tiptoe.ui.main.MainActivity
import com.mellador.tiptoe.ui.settings.about.AboutUsActivity
import com.mellador.tiptoe.ui.settings.close.CloseAccountActivity

class SettingsActivity : BaseViewModelActivity<ActivitySettingsBinding, SettingsViewModel>() {

    override fun onResume() {
        super.onResume()
        // Checked on each resume rather than once, so coming back to this screen after the login
        // state changed updates the button.
        binding.actionText.visibility = if (User.get().isLogged()) View.VISIBLE else View.GONE
    }

    override fun <Data> onViewClick(view: View, data: Data?) {
        super.onViewClick(view, data)
        when (view.id) {
            R.id.firstItem -> launchActivity(AboutUsActivity::class.java)
            // As in the mine tab, account closing opens only when the login check lets it through.
            R.id.secondItem -> if (!CommonUtils.checkLogin(true)) launchActivity(CloseAccountActivity::class.java)
            // MainActivity starts with clearTask true, so after logout it becomes the task's only
            // screen and settings cannot be returned to.
            R.id.actionText -> viewModel.logout { MainActivity.start(this, true) }
        }
    }
}
