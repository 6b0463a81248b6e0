package com.mellador.tiptoe.ui.article.list

import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.mellador.tiptoe.api.response.ArticleInfo
import com.mellador.tiptoe.base.viewmodel.BaseViewModel
import com.mellador.tiptoe.common.manager.EventTracker
import com.mellador.tiptoe.common.rv.BaseItemViewModel
import com.mellador.tiptoe.ui.web.SimpleBrowserActivity

/**
 * One article row (item_home_case). A tap reports the read and opens the article's web page.
 * parent is the list's view model, or null on the home tab.
 */
class ItemCaseTutorialVM(val parent: BaseViewModel?, article: ArticleInfo, val index: Int) : BaseItemViewModel<ArticleInfo>() {

    init {
        item.set(article)
        clickListener.value = ::open
    }

    fun open(view: View?) {
        val article = item.get() ?: return
        EventTracker.tutorialArticleInfoReport(article.articleId)
        SimpleBrowserActivity.launchWithTitle(view?.context ?: ActivityUtils.getTopActivity(), article.articleUrl, article.articleTitle)
    }
}
