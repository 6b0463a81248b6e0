package com.mellador.tiptoe.common.rv

import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView

/** A list's adapter, scroll listener and scroll-to-top request, bound into its layout. */
open class RecyclerStateModel {
    val mAdapterObservable = ObservableField<RecyclerView.Adapter<RecyclerView.ViewHolder>>()
    /** The binding adds this to the list as it is, so it starts as a listener that does nothing. */
    val mOnScrollListener = ObservableField<RecyclerView.OnScrollListener>(object : RecyclerView.OnScrollListener() {})
    val mScrollToTop = ObservableField<Boolean>()
}
