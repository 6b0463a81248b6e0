package com.mellador.tiptoe.ui.keyboard.sort

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.dragswipe.listener.DragAndSwipeDataCallback
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.mellador.tiptoe.R

/**
 * The user's keys in keyboard order; rows that may move are dragged into a new order.
 */
class DraggableToneAdapter : BaseQuickAdapter<ItemToneVM, QuickViewHolder>(), DragAndSwipeDataCallback {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.item_keyboard_sort_tone, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ItemToneVM?) {
        val tone = item?.item?.get()
        holder.setText(R.id.tvTone, listOfNotNull(tone?.toneEmoji, tone?.toneMark).joinToString(" "))
        // Fixed keys (edit status 0) are shown dimmed: they keep their place.
        holder.itemView.alpha = if (tone?.editStatus == 1) 1f else 0.5f
    }

    override fun dataMove(fromPosition: Int, toPosition: Int) {
        move(fromPosition, toPosition)
    }

    override fun dataRemoveAt(position: Int) {
        removeAt(position)
    }
}
