/*
 * Checks two RecyclerView item decorations through the offsets they give laid-out items, and, for
 * Divider, the rectangles it draws. The list helper builds a 300 px wide RecyclerView of plain 100
 * px rows in a fresh activity and lays it out at a given height. With a short height, later rows
 * are never bound. The offsets helper asks the layout manager for the insets of the view bound at
 * an adapter position, and throws if that position is not on screen.
 */
package com.mellador.tiptoe.widget.decoration

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flqy.baselibrary.utils.ScreenUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DecorationsTest {
    /** A 300 px wide list of [count] rows 100 px high, laid out [height] px high in an activity. */
    private fun list(count: Int, manager: (Activity) -> RecyclerView.LayoutManager, decoration: RecyclerView.ItemDecoration, height: Int = 2000): RecyclerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        return RecyclerView(activity).apply {
            layoutManager = manager(activity)
            addItemDecoration(decoration)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(300, 100) }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
                override fun getItemCount() = count
            }
            activity.setContentView(this)
            layOut(height)
        }
    }

    private fun RecyclerView.layOut(height: Int) {
        measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(0, 0, 300, height)
    }

    private fun RecyclerView.offsets(position: Int) =
        Rect().also { layoutManager!!.calculateItemDecorationsForChild(findViewHolderForAdapterPosition(position)!!.itemView, it) }

    @Test
    fun dividerSpacesAndDrawsByItsBottomLineFlag() {
        val rows = list(3, ::LinearLayoutManager, Divider(10))
        assertEquals(listOf(10, 10, 10), (0..2).map { rows.offsets(it).bottom })
        val noBottom = Divider(10).apply { setDrawBottomLine(false) }
        // At 500 px only the first few rows are laid out, so row 19 has a view only after the
        // scroll below.
        val long = list(20, ::LinearLayoutManager, noBottom, height = 500)
        assertEquals(listOf(10, 10), (0..1).map { long.offsets(it).bottom })

        // Scrolled to its end, the last row is not child 19, and still gets no line.
        long.scrollToPosition(19)
        long.layOut(500)
        assertEquals(0, long.offsets(19).bottom)
        val tops = mutableListOf<Int>()
        // This Canvas records the top of each rectangle the divider draws. A line under a row is
        // expected to start at that row's bottom edge, so rows 18 and 19 are matched to the
        // recorded tops by their bottoms.
        noBottom.onDraw(object : Canvas() {
            override fun drawRect(r: Rect, paint: Paint) { tops += r.top }
        }, long, RecyclerView.State())
        assertTrue(long.findViewHolderForAdapterPosition(18)!!.itemView.bottom in tops)
        assertFalse(long.findViewHolderForAdapterPosition(19)!!.itemView.bottom in tops)
    }

    @Test
    fun gridSpacingGivesTheLastRowItsSpacing() {
        // The decoration takes 10 dp, and its offsets are in pixels, hence the conversion.
        val spacing = ScreenUtils.dp2px(10f)
        // 7 items in 3 columns: the last row is row 2, whatever span count the decoration was given.
        val grid = list(7, { GridLayoutManager(it, 3) }, GridSpacingItemDecoration(10, 10, GridSpacingItemDecoration.Direction.Bottom))
        // Items 0, 3 and 6 start rows 0, 1 and 2 of the grid. Only the last row gets a bottom
        // offset, and item 6, in a row after the first, also gets top spacing.
        assertEquals(listOf(0, 0, spacing), listOf(0, 3, 6).map { grid.offsets(it).bottom })
        assertEquals(spacing, grid.offsets(6).top)

        val rows = list(3, ::LinearLayoutManager, GridSpacingItemDecoration(10, 10, GridSpacingItemDecoration.Direction.Bottom))
        // In a one-column list the first row has no top spacing and each later row does, while the
        // last row also gets bottom spacing.
        assertEquals(listOf(0, spacing, spacing), (0..2).map { rows.offsets(it).top })
        assertEquals(spacing, rows.offsets(2).bottom)
    }
}
