package com.mellador.tiptoe.ui.common

import com.mellador.tiptoe.common.User

/**
 * A screen that hosts the AI chat: the chosen gender, and the calls the chat makes back to it.
 */
interface ChatHost {
    var gender: Int

    fun refreshHomeData() {}

    fun getAiReply() {}

    /** Reloads the home data when the user's gender changed since this host last saw it. */
    fun updateUserInfo() {
        val current = User.get().gender
        if (gender != current) {
            gender = current
            refreshHomeData()
        }
    }
}
