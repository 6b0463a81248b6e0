/*
 * Supplies a new QuickAdapter bound to the item_open_vip layout, starting from an empty list of
 * ItemOpenVipVM.
 */
package com.mellador.tiptoe.ui.vip.open

import com.mellador.tiptoe.R
import com.mellador.tiptoe.common.rv.QuickAdapter

internal object AdapterFactory : () -> QuickAdapter<ItemOpenVipVM> {
    override fun invoke(): QuickAdapter<ItemOpenVipVM> {
        return QuickAdapter(R.layout.item_open_vip, arrayListOf())
    }
}
