package com.mellador.tiptoe.ui.settings

import com.mellador.tiptoe.base.viewmodel.BaseLayoutViewModel
import com.mellador.tiptoe.base.viewmodel.ToolbarViewModel
import com.mellador.tiptoe.common.User

/**
 * The settings list: about us, account closing and, for a signed-in user, logging out.
 */
class SettingsViewModel : BaseLayoutViewModel() {
    val toolbarViewModel = ToolbarViewModel(title = "设置", leftIconClick = { navigateBack() })

    /** The account section's header, shown only to a signed-in user. */
    val title: String get() = if (User.get().isLogged()) "账号" else ""
}
