package com.mellador.tiptoe.ui.settings.help

import com.mellador.tiptoe.base.BaseViewModelActivity
import com.mellador.tiptoe.databinding.ActivityUserGuideBinding

/** The help centre: its toolbar and the guide text. */
class UserGuideActivity : BaseViewModelActivity<ActivityUserGuideBinding, UserGuideViewModel>()
