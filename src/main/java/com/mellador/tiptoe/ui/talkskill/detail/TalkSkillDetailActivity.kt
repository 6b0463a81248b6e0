/*
 * Opens a detail page for a talk skill category and sends its search bar to the search page. start
 * puts the category under "data" and the IS_SEARCH flag into an intent launched from the top
 * activity, and onCreate logs a show event before answering the view model's login requests.
 */
package com.mellador.tiptoe.ui.talkskill.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.mellador.tiptoe.R
import com.mellador.tiptoe.api.response.TalkSkillCategoryInfo
import com.mellador.tiptoe.base.BaseViewModelActivity
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.manager.EventTracker
import com.mellador.tiptoe.databinding.ActivityTalkSkillDetailBinding
import com.mellador.tiptoe.ui.search.SearchActivity

class TalkSkillDetailActivity : BaseViewModelActivity<ActivityTalkSkillDetailBinding, TalkSkillDetailViewModel>() {

    companion object {
        const val IS_SEARCH = "isSearch"

        /**
         * The category may be null and is stored as given; isSearch is true unless the caller
         * passes false.
         */
        fun start(category: TalkSkillCategoryInfo?, isSearch: Boolean = true) {
            val intent: Intent = Intent(
                ActivityUtils.getTopActivity(),
                TalkSkillDetailActivity::class.java
            )
            intent.putExtra("data", category)
            intent.putExtra(IS_SEARCH, isSearch)
            ActivityUtils.startActivity(intent)
        }
    }



    override fun <Data> onViewClick(view: View, data: Data?) {
        super.onViewClick(view, data)
        when(view.id) {
            R.id.searchBar ->{
                // Search opens only when checkLogin returns false; a true result ends the click
                // here.
                if (CommonUtils.checkLogin(true)) {
                    return
                }
                SearchActivity.startSearch()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventTracker.onEvent("Script_details_show_times")
        viewModel.loginRequired.observe(this) {
            if (it) {
                CommonUtils.checkLogin(true)
                // Resetting to false keeps a re-delivered true value from prompting again.
                viewModel.loginRequired.value = false
            }
        }
    }
}
