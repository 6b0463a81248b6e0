/*
 * An article category's id and name; Serializable so it can go into Intent extras.
 */
package com.mellador.tiptoe.api.response

import java.io.Serializable

class ArticleCategory(val articleCategoryId: String? = null, val articleCategoryName: String? = null) : Serializable
