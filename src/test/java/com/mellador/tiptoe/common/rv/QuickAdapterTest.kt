/*
 * Checks that QuickAdapter binds a list of strings into rows of R.layout.app_view_loading and that
 * it shows a replaced list after setItems followed by refresh. The rows are read back through a
 * synchronous layout, without a window or looper.
 */
package com.mellador.tiptoe.common.rv

import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.mellador.tiptoe.R
import com.mellador.tiptoe.TestBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuickAdapterTest {
    /**
     * measure(0, 0) passes an UNSPECIFIED spec, and layout with a fixed 480x800 box makes the
     * RecyclerView create child rows right away. Each row's text is then read in child order.
     */
    private fun RecyclerView.texts(): List<String> {
        measure(0, 0)
        layout(0, 0, 480, 800)
        return (0 until childCount).map {
            getChildAt(it).findViewById<TextView>(R.id.tv_loading_content)!!.text.toString()
        }
    }

    @Test
    fun showsAndUpdatesItems() {
        // Naming the object runs its initializer before the adapter inflates any rows.
        TestBinding // registers the test layout's binding
        val context = RuntimeEnvironment.getApplication()
        val adapter = QuickAdapter(R.layout.app_view_loading, mutableListOf("a", "b"))
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // Gives the list a parent, as a view in a real hierarchy has.
        FrameLayout(context).addView(list)
        assertEquals(listOf("a", "b"), list.texts())

        adapter.setItems(listOf("c", "d", "e"))
        adapter.refresh()
        assertEquals(listOf("c", "d", "e"), list.texts())
    }
}
