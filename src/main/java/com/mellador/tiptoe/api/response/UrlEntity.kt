package com.mellador.tiptoe.api.response

/** A titled link (help centre entries). */
class UrlEntity(val title: String? = null, val url: String? = null)
