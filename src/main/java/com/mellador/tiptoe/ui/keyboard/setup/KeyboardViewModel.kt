package com.mellador.tiptoe.ui.keyboard.setup

import com.mellador.tiptoe.base.viewmodel.BaseLayoutViewModel

/**
 * The keyboard guide's view model: the page has no state of its own, only its clicks.
 */
class KeyboardViewModel : BaseLayoutViewModel()
