/*
 * Checks TagLayout, built from Robolectric attribute sets, in three cases. First, fixed-width tags
 * wrap into a limited number of lines and the layout reports that some did not fit. Second,
 * multi-select is capped, with a listener for refused picks. Third, placeholders prefill the
 * layout, surplus views are hidden when fewer tags are set, and setting new tags leaves no old
 * selection behind. Layout-dependent cases measure at 300 px wide with unbounded height before
 * reading positions or line counts.
 */
package com.mellador.tiptoe.widget

import android.view.View
import android.widget.TextView
import com.mellador.tiptoe.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TagLayoutTest {
    @Test
    fun tagsFillTheLinesAllowedAndSelectUpToTheLimit() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.tl_max_lines, "2")
            .addAttribute(R.attr.tl_select_mode, "2")
            .addAttribute(R.attr.tl_maximum_selection_count, "2")
            .build()
        val layout = TagLayout(RuntimeEnvironment.getApplication(), attrs)
        var more = false
        layout.setOnTagsLayoutListener { _, hasMoreTags -> more = hasMoreTags }
        var refused = -1
        layout.setOnSelectOutRangeListener { _, _, position -> refused = position }
        // Tags 100 px wide: three to a 300 px line, so 8 tags need 3 lines where 2 are allowed.
        layout.setTagObjects((1..8).toList(), { "#$it" }) { _, view -> view.minWidth = 100; view.maxWidth = 100 }
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        layout.layout(0, 0, 300, layout.measuredHeight)
        assertEquals(2, layout.lineCount)
        assertTrue(more)
        val tag = { i: Int -> layout.getChildAt(i) as TextView }
        // With columns at 0, 100 and 200 px, tag 5 is third on the second line, so its left is 200
        // and its top lies below the first line.
        assertEquals(200, tag(5).left)
        assertTrue(tag(5).top > 0)

        (0..2).forEach { tag(it).performClick() }
        assertEquals(listOf(0, 1), layout.selectedTagPositions)
        assertEquals(2, refused)
        // Clicking a selected tag again deselects it.
        tag(0).performClick()
        assertFalse(tag(0).isSelected)
    }

    private fun tagLayout(vararg attrs: Pair<Int, String>) = TagLayout(RuntimeEnvironment.getApplication(),
        Robolectric.buildAttributeSet().apply { attrs.forEach { addAttribute(it.first, it.second) } }.build())

    private fun TagLayout.measureAt300() {
        measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        layout(0, 0, 300, measuredHeight)
    }

    @Test
    fun placeholdersAndHiddenTagsTakeTheirPlace() {
        // With no max lines set, placeholders still come to the 30 allowed.
        assertEquals(TagLayout.MAX_PREFILL, tagLayout(R.attr.tl_placeholders_enabled to "true").childCount)

        // Hide mode: after 8 tags then 2, the 6 hidden ones take no row.
        val layout = tagLayout(R.attr.tl_overflow_mode to "1")
        var more = true
        layout.setOnTagsLayoutListener { _, hasMoreTags -> more = hasMoreTags }
        layout.setTagObjects((1..8).toList(), { "#$it" }) { _, view -> view.minWidth = 100; view.maxWidth = 100 }
        layout.setTags("a", "b")
        layout.measureAt300()
        assertEquals(1, layout.lineCount)
        // Nothing is left out once the two shown tags fit on one line, so the listener reports no
        // more tags.
        assertFalse(more)
    }

    @Test
    fun newTagsLeaveNoStaleSelection() {
        // Recreate mode (2) drops every view; hide mode (1) hides the selected tail.
        for (mode in listOf("2", "1")) {
            val layout = tagLayout(R.attr.tl_overflow_mode to mode, R.attr.tl_select_mode to "2", R.attr.tl_maximum_selection_count to "2")
            var refused = -1
            layout.setOnSelectOutRangeListener { _, _, position -> refused = position }
            layout.setTags("a", "b", "c", "d")
            // Positions 2 and 3 fill the limit of 2. If those selections outlived the new tags,
            // the click on position 0 would be refused and refused would become 0.
            layout.getChildAt(2).performClick()
            layout.getChildAt(3).performClick()
            layout.setTags("e", "f")
            layout.getChildAt(0).performClick()
            // The overflow mode string is the assertion message, so a failure names the mode.
            assertEquals(mode, -1, refused)
            assertEquals(mode, listOf(0), layout.selectedTagPositions)
        }
    }
}
