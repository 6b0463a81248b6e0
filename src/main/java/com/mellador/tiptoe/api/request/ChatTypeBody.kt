package com.mellador.tiptoe.api.request

/** Asks for the chat set-up of one chat type; chatMode may be left out (null). */
class ChatTypeBody(val chatType: Int, val chatMode: Int?) : UserTokenBody()
