package com.mellador.tiptoe.ui.article

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import com.mellador.tiptoe.api.response.ArticleCategory
import com.mellador.tiptoe.common.rv.BaseItemViewModel

/**
 * One row of the category dialog (item_case_tutorial_category); selected marks the current page.
 */
class ItemCaseTutorialCategoryVM(category: ArticleCategory, selected: Boolean) : BaseItemViewModel<ArticleCategory>() {

    val onClick: MutableLiveData<() -> Unit> by lazy { MutableLiveData<() -> Unit>() }

    val selected = ObservableBoolean(selected)

    init {
        item.set(category)
    }
}
