package com.mellador.tiptoe.common.rv

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One data-binding row layout for every item; each item is bound as the row's `item`.
 */
open class QuickAdapter<T>(private val layoutRes: Int, items: MutableList<T>) :
    RecyclerView.Adapter<QuickViewHolder>() {

    val data: MutableList<T> = items

    /** Replaces the items; call refresh to redraw. */
    fun setItems(items: List<T>) {
        if (items === data) return
        data.clear()
        data.addAll(items)
    }

    @Suppress("NotifyDataSetChanged")
    fun refresh() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder.create(layoutRes, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int = data.size
}
