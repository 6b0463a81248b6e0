/*
 * Lets the user choose a gender, either on request through start or as a forced step from
 * redirectIfGenderUnset, which passes a "force" flag. onBackPressed ignores back while the view
 * model's force is set.
 */
package com.mellador.tiptoe.ui.user.gender

import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.mellador.tiptoe.base.BaseViewModelActivity
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.databinding.ActivityGenderBinding

class GenderActivity : BaseViewModelActivity<ActivityGenderBinding, GenderViewModel>() {

    companion object {
        /** Opens the page from the top activity; back is allowed. */
        fun start() {
            CommonUtils.startActivity(ActivityUtils.getTopActivity(), GenderActivity::class.java, Bundle())
        }

        /**
         * Does nothing for logged-out users. A gender below 1, such as 0, counts as unset and
         * opens the page, while 1 or more leaves the user where they are.
         */
        fun redirectIfGenderUnset() {
            val user = User.get()
            if (!user.isLogged) {
                return
            }
            if (user.gender < 1) {
                CommonUtils.startActivity(
                    ActivityUtils.getTopActivity(),
                    GenderActivity::class.java,
                    Bundle().apply { putBoolean("force", true) }
                )
            }
        }
    }

    override fun onBackPressed() {
        // Back is ignored while force is set.
        if (viewModel.force) {
            return
        }
        super.onBackPressed()
    }
}
