/*
 * Wraps a paging callback in a trailing footer. The base adapter calls onLoad as the list nears
 * its end and onFailRetry on a retry, and both go to the same loadNext. The caller drives the
 * shown text by setting loadState.
 */
package com.mellador.tiptoe.ui.common

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter

/**
 * The footer of a paged list: it asks for the next page as the list nears its end, shows the load
 * state, and a tap after a failure retries.
 */
class LoadMoreFooter(loadNext: () -> Unit) : TrailingLoadStateAdapter<LoadMoreFooter.Holder>() {

    class Holder(val label: TextView) : RecyclerView.ViewHolder(label)

    init {
        setOnLoadMoreListener(object : OnTrailingListener {
            // Both paths ask for the same next page; the caller tracks which page that is.
            override fun onLoad() = loadNext()
            override fun onFailRetry() = loadNext()
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): Holder =
        Holder(TextView(parent.context).apply {
            gravity = Gravity.CENTER
            setPadding(0, 24, 0, 24)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: Holder, loadState: LoadState) {
        holder.label.text = when (loadState) {
            is LoadState.Loading -> "加载中…"
            is LoadState.Error -> "加载失败，点击重试"
            is LoadState.NotLoading -> if (loadState.endOfPaginationReached) "没有更多了" else ""
            else -> ""
        }
        // Rebound on every state change, so a tap retries only while the bound state is an Error
        // and does nothing in any other state.
        holder.label.setOnClickListener { if (loadState is LoadState.Error) invokeFailRetry() }
    }
}
