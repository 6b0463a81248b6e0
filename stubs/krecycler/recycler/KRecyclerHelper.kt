// Stand-in for the in-house KRecycler list helper (not served by any registry): wires an
// adapter, a layout manager and a load-more callback onto a KRecyclerView.
package recycler

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

class KRecyclerHelper {
    private var adapter: RecyclerView.Adapter<*>? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var onLoadMore: (() -> Unit)? = null

    fun setAdapter(adapter: RecyclerView.Adapter<*>, layoutManager: RecyclerView.LayoutManager): KRecyclerHelper {
        this.adapter = adapter
        this.layoutManager = layoutManager
        return this
    }

    fun setOnLoadMore(onLoadMore: () -> Unit): KRecyclerHelper {
        this.onLoadMore = onLoadMore
        return this
    }

    fun attach(view: KRecyclerView, context: Context?): KRecyclerHelper {
        view.recyclerView.layoutManager = layoutManager
        view.recyclerView.adapter = adapter
        val callback = onLoadMore
        view.isEnabled = callback != null
        view.setOnRefreshListener { callback?.invoke() }
        return this
    }
}
