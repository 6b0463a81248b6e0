/*
 * Request body naming the chat type, as an int, whose talk themes are wanted.
 */
package com.mellador.tiptoe.api.request

class TalkThemeBody(val chatType: Int) : UserTokenBody()
