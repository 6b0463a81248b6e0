package com.mellador.tiptoe.ui.settings.about

import com.mellador.tiptoe.base.viewmodel.ToolbarViewModel
import com.mellador.tiptoe.api.response.AppConfigData
import com.mellador.tiptoe.base.viewmodel.BaseLayoutViewModel
import com.mellador.tiptoe.common.Config

/**
 * The about page: app version and the ICP record from the app config.
 */
class AboutUsViewModel : BaseLayoutViewModel() {
    val mToolbarVM = ToolbarViewModel(title = "关于我们", leftIconClick = { navigateBack() })

    val beian: AppConfigData.Beian? get() = Config.get().appConfig?.beian

    val version: String get() = "V" + com.blankj.utilcode.util.AppUtils.getAppVersionName()
}
