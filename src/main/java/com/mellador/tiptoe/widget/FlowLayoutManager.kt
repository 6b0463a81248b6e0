package com.mellador.tiptoe.widget

import androidx.recyclerview.widget.RecyclerView

/**
 * Lays items out left to right, wrapping to a new line when one is full, up to maxLines lines;
 * items that do not fit are not shown.
 */
class FlowLayoutManager : RecyclerView.LayoutManager() {
    private var maxLines = Int.MAX_VALUE
    private var currentPosition = 0

    fun setMaxLines(maxLines: Int) {
        this.maxLines = maxLines
        requestLayout()
    }

    /** How many items the last layout showed, i.e. the position of the first one left out. */
    fun getCurrentPosition(): Int = currentPosition

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT
        )

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val right = width - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        var lines = if (itemCount > 0) 1 else 0
        var position = 0
        while (position < itemCount) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val lp = view.layoutParams as RecyclerView.LayoutParams
            val w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin
            val h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin
            if (x + w > right && x > paddingLeft) {
                if (lines >= maxLines) {
                    removeAndRecycleView(view, recycler)
                    break
                }
                lines++
                x = paddingLeft
                y += lineHeight
                lineHeight = 0
            }
            layoutDecoratedWithMargins(view, x, y, x + w, y + h)
            x += w
            lineHeight = maxOf(lineHeight, h)
            position++
        }
        currentPosition = position
    }
}
