/*
 * Search screen for tutorial articles. The keyboard's search action and the search button both
 * read the field and pass it to the view model's search, and scrolling near the list's end asks
 * the view model for the next page. The results list comes from CaseTutorialSearchViewModel's
 * adapter.
 */
package com.mellador.tiptoe.ui.article.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.BaseViewModelActivity
import com.mellador.tiptoe.databinding.ActivityCaseTutorialSearchBinding

/**
 * Searches tutorial articles by keyword; a result opens like any article.
 */
class CaseTutorialSearchActivity : BaseViewModelActivity<ActivityCaseTutorialSearchBinding, CaseTutorialSearchViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only IME_ACTION_SEARCH is consumed; returning false leaves other editor actions to their
        // default handling.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
                true
            } else {
                false
            }
        }
        binding.rvResults.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // This fires on every scroll step within three rows of the end; the view model
                // ignores calls while loading or after the last page.
                if (manager.findLastVisibleItemPosition() >= manager.itemCount - 3) {
                    viewModel.loadNextPage()
                }
            }
        })
    }

    private fun search() {
        KeyboardUtils.hideSoftInput(this)
        viewModel.search(binding.etSearch.text?.toString())
    }

    override fun <Data> onViewClick(view: View, data: Data?) {
        super.onViewClick(view, data)
        when (view.id) {
            R.id.ivBack -> finish()
            R.id.btnSearch -> search()
        }
    }

    companion object {
        fun start() {
            // Starts from the top activity, so the caller passes no context; the search screen
            // opens over whatever is in front.
            val activity = ActivityUtils.getTopActivity()
            activity.startActivity(Intent(activity, CaseTutorialSearchActivity::class.java))
        }
    }
}
