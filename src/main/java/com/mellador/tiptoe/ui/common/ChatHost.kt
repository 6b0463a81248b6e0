package com.mellador.tiptoe.ui.common

/**
 * A screen that hosts the AI chat: the chosen gender, and the calls the chat makes back to it.
 */
interface ChatHost {
    var gender: Int

    fun refreshHomeData() {}

    fun getAiReply() {}
}
