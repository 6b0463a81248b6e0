/*
 * A page of the tutorials tab that pairs its list with a CaseTutorialListViewModel and asks that
 * view model for more articles while the list scrolls; newInstance puts the category under the
 * "data" key, which the view model reads back.
 */
package com.mellador.tiptoe.ui.article.list

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mellador.tiptoe.api.response.ArticleCategory
import com.mellador.tiptoe.base.BaseViewModelFragment
import com.mellador.tiptoe.databinding.FragmentCaseTutorialBinding

/**
 * One page of the tutorials tab: the articles of a category.
 */
class CaseTutorialFragment : BaseViewModelFragment<FragmentCaseTutorialBinding, CaseTutorialListViewModel>() {

    override fun onViewInitialized() {
        super.onViewInitialized()
        // Loads the next page once the last rows come into view.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // With 20 items, reaching index 17 triggers a load; onScrolled fires repeatedly,
                // so loadNextPage's loading and hasMore checks stop the repeats.
                if (manager.findLastVisibleItemPosition() >= manager.itemCount - 3) {
                    viewModel.loadNextPage()
                }
            }
        })
    }

    companion object {
        fun newInstance(category: ArticleCategory) = CaseTutorialFragment().apply {
            arguments = Bundle().apply { putSerializable("data", category) }
        }
    }
}
