package com.mellador.tiptoe.common.rv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.mellador.tiptoe.BR

/** Row holder for a data-binding layout whose `item` variable takes the row's view model. */
class QuickViewHolder(itemView: View, val binding: ViewDataBinding?) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: Any?) {
        binding?.setVariable(BR.item, item)
        binding?.executePendingBindings()
    }

    companion object {
        @JvmStatic
        fun create(layoutRes: Int, parent: ViewGroup): QuickViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // A layout without a binding still gives a plain row.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutRes, parent, false)
            return QuickViewHolder(binding?.root ?: inflater.inflate(layoutRes, parent, false), binding)
        }
    }
}
