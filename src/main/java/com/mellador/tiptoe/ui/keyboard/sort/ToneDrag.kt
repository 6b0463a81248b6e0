/*
 * Decides per row whether the tone list allows movement: the row's tone either gets the base
 * QuickDragAndSwipe flags or none.
 */
package com.mellador.tiptoe.ui.keyboard.sort

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.dragswipe.QuickDragAndSwipe

class ToneDrag(private val adapter: DraggableToneAdapter) : QuickDragAndSwipe() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // A stale or NO_POSITION (-1) index gives null here, which lands in the no-movement
        // branch.
        val model = adapter.items.getOrNull(viewHolder.absoluteAdapterPosition)
        val tone = model?.item?.get()
        // Only tones with edit status 1 may be dragged
        return if (tone?.editStatus == 1) {
            super.getMovementFlags(recyclerView, viewHolder)
        } else {
            // Zero flags block both drag and swipe.
            ItemTouchHelper.Callback.makeMovementFlags(0, 0)
        }
    }
}
