/*
 * A click callback that opens the search screen and passes the stored keyword only for users who
 * are not visitors.
 */
package com.mellador.tiptoe.ui.home.vm

import android.view.View
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.ui.search.SearchActivity

class SearchClickListener(private val model: HomeViewModel, private val search: String) :
    (View?) -> Unit {
    override fun invoke(view: View?) {
        onSearchClick(view)
    }

    fun onSearchClick(view: View?) {
        // Visitors open the search screen without the keyword
        if (User.get().isVisitor) {
            model.startActivity(SearchActivity::class.java)
            return
        }
        // Users who are not visitors go through the search activity's own starter, which takes the
        // keyword, rather than through the view model.
        SearchActivity.startSearch(search)
    }
}
