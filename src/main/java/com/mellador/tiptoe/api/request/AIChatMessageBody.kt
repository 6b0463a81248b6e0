package com.mellador.tiptoe.api.request

/** One user message to the love mentor; beanFlag is "0" or "1" from the is_bean_package setting. */
class AIChatMessageBody(
    val chatMode: Int?,
    val message: String?,
    val toneId: String?,
    val beanFlag: String
) : UserTokenBody()
