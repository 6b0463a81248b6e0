/*
 * Supplies a new, empty ObservableField for the hot-search adapter on each call.
 */
package com.mellador.tiptoe.ui.talkskill.detail

import androidx.databinding.ObservableField
import com.mellador.tiptoe.common.rv.QuickAdapter
import com.mellador.tiptoe.ui.search.ItemHotSearchVM

/** 热搜区 adapter 字段的初始值供给 */
internal object HotSearchFieldSupplier : () -> ObservableField<QuickAdapter<ItemHotSearchVM>> {

    /**
     * The field starts with no adapter set until one is assigned.
     */
    override fun invoke(): ObservableField<QuickAdapter<ItemHotSearchVM>> = ObservableField<QuickAdapter<ItemHotSearchVM>>()
}
