package com.mellador.tiptoe.ui.chat.vm

import com.mellador.tiptoe.base.viewmodel.BaseLayoutViewModel

/** View model of the mentor tab; its clicks go to MentorFragment through the click handler. */
class MentorViewModel : BaseLayoutViewModel()
