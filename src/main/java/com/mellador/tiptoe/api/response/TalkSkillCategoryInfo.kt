package com.mellador.tiptoe.api.response

import java.io.Serializable

/** A talk-skill category, possibly with sub-categories. */
class TalkSkillCategoryInfo(
    val categoryId: String? = null,
    val categoryImgUrl: String? = null,
    val categoryName: String? = null,
    val categoryDesc: String? = null,
    val childCategory: List<TalkSkillCategoryInfo>? = null
) : Serializable
