/*
 * Response holding a possibly null list of talk-skill categories, typed as ListData of them.
 */
package com.mellador.tiptoe.api.response

import com.mellador.tiptoe.api.ListData

data class TalkSkillHomeData(val talkCategoryInfos: List<TalkSkillCategoryInfo>?) : ListData<TalkSkillCategoryInfo>()
