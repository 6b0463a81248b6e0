package com.mellador.tiptoe.ui.article

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import com.mellador.tiptoe.api.response.ArticleCategory
import com.mellador.tiptoe.base.viewmodel.BaseRepositoryViewModel
import com.mellador.tiptoe.common.utils.launchRequest
import com.mellador.tiptoe.common.utils.response

/**
 * Tutorials tab: the article categories from the server, one page per category.
 */
class CaseTutorialViewModel : BaseRepositoryViewModel<CaseTutorialRepository>() {

    val categories: MutableLiveData<List<ArticleCategory>?> by lazy { MutableLiveData<List<ArticleCategory>?>() }

    /** Whether the search bar shows. */
    val etSearch by lazy { ObservableBoolean(true) }

    override fun onCreate() {
        super.onCreate()
        refresh()
    }

    /** Loads the categories again; the tab rebuilds its pages from them. */
    fun refresh() {
        launchRequest {
            repository.getArticleCategory().response {
                categories.value = data
            }
        }
    }
}
