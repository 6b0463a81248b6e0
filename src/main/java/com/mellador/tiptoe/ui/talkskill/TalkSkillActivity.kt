package com.mellador.tiptoe.ui.talkskill

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.BaseViewModelActivity
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.manager.EventTracker
import com.mellador.tiptoe.databinding.ActivityTalkSkillBinding
import com.mellador.tiptoe.ui.search.SearchActivity

/**
 * Only a true loginRequired does work; each true is consumed by resetting the value, so it acts
 * once per raise.
 */
class TalkSkillActivity: BaseViewModelActivity<ActivityTalkSkillBinding, TalkSkillViewModel>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventTracker.onEvent("Love_words_view_times")
        viewModel.loginRequired.observe(this, this::onLoginRequired)
    }

    private fun onLoginRequired(required: Boolean) {
        if (!required) return

        CommonUtils.checkLogin(true)

        // Setting false notifies this observer again, and the early return ignores it, so the next
        // true is handled again.
        viewModel.loginRequired.value = false
    }

    companion object Launcher {

        fun start(context: Context) {
            context.startActivity(Intent(context, TalkSkillActivity::class.java))
        }
        
    }

    override fun <Data> onViewClick(view: View, data: Data?) {
        super.onViewClick(view, data)
        if (view.id == R.id.searchBar) {
            // A true result from checkLogin stops the search from launching.
            if (CommonUtils.checkLogin(true)) return
            SearchActivity.startSearch()
        }
    }
}
