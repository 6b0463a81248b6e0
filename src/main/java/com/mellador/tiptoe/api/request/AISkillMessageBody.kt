package com.mellador.tiptoe.api.request

/** Asks for a chat skill reply; beanFlag is "0" or "1" from the is_bean_package setting. */
class AISkillMessageBody(
    val othersAttitude: String?,
    val relationship: String?,
    val topicStyle: String?,
    val topicTheme: String?,
    val chatType: String,
    val beanFlag: String
) : UserTokenBody()
