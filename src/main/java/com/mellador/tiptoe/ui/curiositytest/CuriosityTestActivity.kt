/*
 * Sets up the curiosity test list and pull-to-refresh after the base setup runs. In a grid layout,
 * the load-state footer takes a full row and other rows take one cell. A refresh swipe reloads the
 * data through the view model.
 */
package com.mellador.tiptoe.ui.curiositytest

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.loadState.LoadStateAdapter
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.BaseViewModelActivity
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.databinding.ActivityCuriosityTestBinding

class CuriosityTestActivity :
    BaseViewModelActivity<ActivityCuriosityTestBinding, CuriosityTestViewModel>() {

    override fun initData() {
        super.initData()

        binding.recyclerView.run {
            itemAnimator = null // Disable item change animations.

            // The load state footer spans both columns.
            (layoutManager as? GridLayoutManager)?.run {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // The adapter is read on each lookup rather than captured here. If it is
                        // not a ConcatAdapter, wrapped is null and every position gets span 1.
                        val adapter = binding.recyclerView.adapter as? ConcatAdapter
                        val wrapped = adapter?.let { CommonUtils.wrappedAdapterAt(it, position) }
                        return if (wrapped is LoadStateAdapter<*>) 2 else 1
                    }
                }
            }
        }

        // Drag down refresh.
        binding.refreshLayout.run {
            this.setColorSchemeResources(R.color.color_8163ff)
            this.setOnRefreshListener {
                viewModel.refresh()
            }
        }

    }

}
