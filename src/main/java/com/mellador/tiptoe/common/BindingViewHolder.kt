package com.mellador.tiptoe.common

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A holder that keeps the row's binding; subclasses fill it for a position. */
abstract class BindingViewHolder<B : ViewBinding>(val binding: B) :
    RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(position: Int)
}
