/*
 * Builds a new case adapter for the home case item layout each time it is called, starting from
 * its own empty list.
 */
package com.mellador.tiptoe.ui.home.vm

import com.mellador.tiptoe.R
import com.mellador.tiptoe.common.rv.QuickAdapter
import com.mellador.tiptoe.ui.article.list.ItemCaseTutorialVM

object CaseAdapterFactory : () -> QuickAdapter<ItemCaseTutorialVM> {
    override fun invoke(): QuickAdapter<ItemCaseTutorialVM> {
        return QuickAdapter(R.layout.item_home_case, ArrayList())
    }
}
