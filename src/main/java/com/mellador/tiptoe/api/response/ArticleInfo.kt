package com.mellador.tiptoe.api.response

import java.io.Serializable

/** One tutorial article. */
class ArticleInfo(
    val articleId: String? = null,
    val articleTitle: String? = null,
    val articleImgUrl: String? = null,
    val articleUrl: String? = null,
    val articleCategoryId: String? = null
) : Serializable
