package com.mellador.tiptoe.ui.settings

import androidx.lifecycle.viewModelScope
import com.mellador.tiptoe.api.ApiFactory
import com.mellador.tiptoe.api.request.UserTokenBody
import com.mellador.tiptoe.base.viewmodel.BaseLayoutViewModel
import com.mellador.tiptoe.base.viewmodel.ToolbarViewModel
import com.mellador.tiptoe.common.User
import kotlinx.coroutines.launch

/**
 * The settings list: about us, account closing and, for a signed-in user, logging out.
 */
class SettingsViewModel : BaseLayoutViewModel() {
    val toolbarViewModel = ToolbarViewModel(title = "设置", leftIconClick = { navigateBack() })

    /** The account section's header, shown only to a signed-in user. */
    val title: String get() = if (User.get().isLogged()) "账号" else ""

    /** Ends the session on the server, then on the device; a failed call still logs out here. */
    fun logout(onLoggedOut: () -> Unit) {
        viewModelScope.launch {
            runCatching { ApiFactory.apiService.logoutApp(UserTokenBody()) }
            User.get().logout()
            onLoggedOut()
        }
    }
}
