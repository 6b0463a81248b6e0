package com.mellador.tiptoe.widget.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical space in pixels; MIDDLE puts it only between items (above every item but the first).
 */
class SpaceDecoration(private val spacing: Int, private val mode: Mode) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val index = parent.getChildAdapterPosition(view)
        if (mode == Mode.MIDDLE && index > 0) {
            outRect.top = spacing
        }
    }

    enum class Mode {
        MIDDLE
    }
}
