package com.mellador.tiptoe.common.rv

import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView

/** A list's adapter, scroll listener and scroll-to-top request, bound into its layout. */
open class RecyclerStateModel {
    val mAdapterObservable = ObservableField<RecyclerView.Adapter<RecyclerView.ViewHolder>>()
    val mOnScrollListener = ObservableField<RecyclerView.OnScrollListener>()
    val mScrollToTop = ObservableField<Boolean>()
}
