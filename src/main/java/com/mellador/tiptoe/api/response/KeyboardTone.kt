package com.mellador.tiptoe.api.response

import java.io.Serializable

/** One keyboard tone (reply style); editStatus 1 marks a tone the user may reorder or remove. */
data class KeyboardTone(
    var toneId: String? = null,
    var toneMark: String? = null,
    var toneEmoji: String? = null,
    var toneSort: Int? = null,
    var editStatus: Int? = null
) : Serializable
