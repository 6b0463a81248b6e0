/*
 * Builds the toolbar state for the help-center screen on first access: a back icon whose click
 * calls navigateBack, and the title "帮助中心".
 */
package com.mellador.tiptoe.ui.settings.help

import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.BaseRepository
import com.mellador.tiptoe.base.viewmodel.BaseRepositoryViewModel
import com.mellador.tiptoe.base.viewmodel.ToolbarViewModel
import com.mellador.tiptoe.common.CommonUtils

class UserGuideViewModel : BaseRepositoryViewModel<BaseRepository>() {

    val mToolbarVM: ToolbarViewModel by lazy {
        ToolbarViewModel(
            leftIcon = CommonUtils.getDrawable(R.drawable.ic_back_white_bg),
            leftIconClick = { navigateBack() },
            title = "帮助中心",
        )
    }

}
