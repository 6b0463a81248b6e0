/*
 * Handles a tap on a hot-search word. Visitors only set loginRequired to true; anyone else starts
 * a search for the bound words. The tapped view is ignored.
 */
package com.mellador.tiptoe.ui.talkskill.detail

import android.view.View
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.ui.search.SearchActivity

/** 热搜项点击：游客态要求登录，否则用该词启动 SearchActivity */
internal class SearchClickHandler(
    private val viewModel: TalkSkillDetailViewModel,
    private val words: String,
) : (View?) -> Unit {

    override fun invoke(view: View?) {
        if (User.get().isVisitor()) {
            viewModel.loginRequired.value = true
        } else {
            SearchActivity.startSearch(words)
        }
    }
}
