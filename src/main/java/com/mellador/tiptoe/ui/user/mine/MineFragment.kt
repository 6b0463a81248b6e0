/*
 * Routes each tap on the mine tab by view id to a screen, dialog or action. The base handler runs
 * first, and ids not listed here get nothing more.
 */
package com.mellador.tiptoe.ui.user.mine

import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.BaseViewModelFragment
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.launchActivityFromFragment
import com.mellador.tiptoe.databinding.FragmentMineBinding
import com.mellador.tiptoe.ui.keyboard.sort.KeyboardSortActivity
import com.mellador.tiptoe.ui.settings.SettingsActivity
import com.mellador.tiptoe.ui.settings.feedback.ComplaintSuggestionActivity
import com.mellador.tiptoe.ui.settings.help.UserGuideActivity
import com.mellador.tiptoe.ui.user.dialog.CustomerServiceDialog
import com.mellador.tiptoe.ui.user.profile.ProfileActivity
import com.mellador.tiptoe.ui.vip.open.OpenVipActivity

/**
 * The "mine" tab: the user, the VIP state and an entry to each of the user's pages.
 */
class MineFragment : BaseViewModelFragment<FragmentMineBinding, MineViewModel>() {

    override fun <Data> onViewClick(view: View, data: Data?) {
        super.onViewClick(view, data)
        when (view.id) {
            // Two ids, the icon and the button, lead to the same settings screen.
            R.id.ivSettings, R.id.btnSettings -> launchActivityFromFragment(SettingsActivity::class.java)
            // Here the login check is called only for its side effect of opening login; its result
            // is ignored.
            R.id.tvRegisterLogin -> CommonUtils.checkLogin(true)
            // Profile, VIP and keyboard sort are for a signed-in user; otherwise login opens.
            R.id.flAvatar -> if (!CommonUtils.checkLogin(true)) launchActivityFromFragment(ProfileActivity::class.java)
            R.id.btnVip -> if (!CommonUtils.checkLogin(true)) OpenVipActivity.Launcher.startDefault()
            R.id.llKeyboardSort -> if (!CommonUtils.checkLogin(true)) launchActivityFromFragment(KeyboardSortActivity::class.java)
            R.id.sllCopyId -> {
                // Nothing here checks login, so the id is copied and the toast shown for any user.
                ClipboardUtils.copyText(User.get().uniqueId)
                CommonUtils.showToast("ID号已复制")
            }
            // Keyboard settings, help, customer service and feedback all open without a login
            // check.
            R.id.btnOpenKeyboard -> CommonUtils.openKeyboardSettings(requireActivity())
            R.id.btnHelpCenter -> launchActivityFromFragment(UserGuideActivity::class.java)
            R.id.btnCustomerService -> CustomerServiceDialog.show()
            R.id.btnFeedback -> ComplaintSuggestionActivity.start(requireActivity())
        }
    }
}
