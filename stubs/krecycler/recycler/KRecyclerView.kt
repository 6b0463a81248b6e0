// Stand-in for the in-house KRecycler list view (not served by any registry): a pull-down
// container around one RecyclerView. Pulling at the top asks for more (older) items.
package recycler

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class KRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {

    val recyclerView: RecyclerView = RecyclerView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    var itemAnimator: RecyclerView.ItemAnimator?
        get() = recyclerView.itemAnimator
        set(value) {
            recyclerView.itemAnimator = value
        }

    init {
        // Off until a load-more callback is attached.
        isEnabled = false
    }

    fun addItemDecoration(decoration: RecyclerView.ItemDecoration) {
        recyclerView.addItemDecoration(decoration)
    }

    /** Ends the pull indicator once a load-more has finished. */
    fun stopLoadMore() {
        isRefreshing = false
    }
}
