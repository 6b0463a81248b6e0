/*
 * Supplies a new observable field for a search adapter. It starts with no adapter, so anything
 * reading it must handle null.
 */
package com.mellador.tiptoe.ui.home.vm

import androidx.databinding.ObservableField
import com.mellador.tiptoe.common.rv.QuickAdapter

object ObservableSearchAdapterFactory : () -> ObservableField<QuickAdapter<ItemSearchHomeVM>> {
    override fun invoke(): ObservableField<QuickAdapter<ItemSearchHomeVM>> {
        return ObservableField()
    }
}
