package com.mellador.tiptoe.api.response

import com.mellador.tiptoe.api.entity.TemplateQuestion

/** The set-up of one chat type: its quick phrases and the canned answers to known questions. */
class ChatTypeData(
    val chatType: Int = 0,
    val fastVerbalTrick: List<String>? = null,
    val tipsMessages: List<TemplateQuestion?>? = null,
)
