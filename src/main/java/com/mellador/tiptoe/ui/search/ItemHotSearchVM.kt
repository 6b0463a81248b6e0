package com.mellador.tiptoe.ui.search

import android.view.View
import com.mellador.tiptoe.common.rv.BaseItemViewModel

/** A hot or history search chip (item_hot_search): its words, and what a tap does. */
class ItemHotSearchVM(words: String, onClick: (View?) -> Unit) : BaseItemViewModel<String>() {
    init {
        item.set(words)
        clickListener.value = onClick
    }
}
