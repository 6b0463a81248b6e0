package com.mellador.tiptoe.api.request

import com.mellador.tiptoe.api.response.KeyboardTone

/** The user's keyboard tones in their chosen order. */
class CustomKeyboardBody(val toneList: List<KeyboardTone>) : UserTokenBody()
