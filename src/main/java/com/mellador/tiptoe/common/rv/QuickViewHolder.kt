package com.mellador.tiptoe.common.rv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.mellador.tiptoe.BR

/** Row holder for a data-binding layout whose `item` variable takes the row's view model. */
class QuickViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding: ViewDataBinding? = DataBindingUtil.bind(itemView)

    fun bind(item: Any?) {
        binding?.setVariable(BR.item, item)
        binding?.executePendingBindings()
    }

    companion object {
        @JvmStatic
        fun create(layoutRes: Int, parent: ViewGroup): QuickViewHolder =
            QuickViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))
    }
}
