package com.mellador.tiptoe.api.entity

/** One emoticon set and its images. */
class EmoticonInfo(
    val expressionTypeId: String? = null,
    val expressionTypeTitle: String? = null,
    val expressionList: List<EmoticonImageInfo>? = null
)
