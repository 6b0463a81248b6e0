package com.mellador.tiptoe.api.entity

/** Replies found for a search text. */
class SearchResult(val searchContent: String? = null, val replyList: List<String>? = null)
