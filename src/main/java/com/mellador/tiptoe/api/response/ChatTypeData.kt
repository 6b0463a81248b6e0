package com.mellador.tiptoe.api.response

/** The set-up of one chat type: its quick phrases. */
class ChatTypeData(val chatType: Int = 0, val fastVerbalTrick: List<String>? = null)
