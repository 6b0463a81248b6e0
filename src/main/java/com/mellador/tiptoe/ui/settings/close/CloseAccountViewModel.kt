/*
 * Backs the account-closing page with its toolbar and the confirm action; the caller decides in
 * onClosed what follows the local logout.
 */
package com.mellador.tiptoe.ui.settings.close

import com.mellador.tiptoe.base.viewmodel.ToolbarViewModel
import com.mellador.tiptoe.base.viewmodel.BaseRepositoryViewModel
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.utils.launchRequest
import com.mellador.tiptoe.common.utils.response

class CloseAccountViewModel : BaseRepositoryViewModel<CloseAccountRepository>() {
    val mToolbarVM = ToolbarViewModel(title = "注销账号", leftIconClick = { navigateBack() })


    /** Removes the account on the server; only then the local user is dropped and onClosed runs. */
    fun onConfirm(onClosed: () -> Unit) {
        launchRequest {
            // User.logout runs before onClosed, so code in onClosed already sees a signed-out
            // user.
            repository.closeAccount().response {
                User.get().logout()
                CommonUtils.showToast("账号已注销")
                onClosed()
            }
        }
    }
}
