package com.mellador.tiptoe.api.response

/** One AI reply with the follow-up hints offered under it. */
class AIMessageData(val content: String? = null, val hintMessages: List<String>? = null)
