package com.mellador.tiptoe.ui.home.vm

import com.mellador.tiptoe.common.rv.BaseItemViewModel

/**
 * A hot-search chip of the home tab (item of item_search_home); a tap opens search with it.
 */
class ItemSearchHomeVM(model: HomeViewModel, keyword: String) : BaseItemViewModel<String>() {
    init {
        item.set(keyword)
        clickListener.value = SearchClickListener(model, keyword)
    }
}
