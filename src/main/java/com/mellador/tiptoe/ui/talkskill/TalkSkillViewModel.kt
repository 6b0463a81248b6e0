/*
 * On create it starts two independent requests: one fills the grid with the home data's
 * categories, the other turns the cached hot-search words into chips. The views bind to the lazily
 * built toolbar, helper and chip field. A chip tap either raises loginRequired or opens the search
 * with that word.
 */
package com.mellador.tiptoe.ui.talkskill

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.QuickAdapterHelper
import com.mellador.tiptoe.R
import com.mellador.tiptoe.api.request.UserTokenBody
import com.mellador.tiptoe.base.BaseRepository
import com.mellador.tiptoe.base.viewmodel.BaseRepositoryViewModel
import com.mellador.tiptoe.base.viewmodel.ToolbarViewModel
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.rv.QuickAdapter
import com.mellador.tiptoe.common.utils.launchRequest
import com.mellador.tiptoe.common.utils.response
import com.mellador.tiptoe.ui.common.datasource.CacheRepository
import com.mellador.tiptoe.ui.search.ItemHotSearchVM
import com.mellador.tiptoe.ui.search.SearchActivity
import com.mellador.tiptoe.ui.talkskill.adapter.TalkSkillGridAdapter
import com.mellador.tiptoe.ui.talkskill.detail.HotSearchFieldSupplier

/**
 * Talk-skill home: the category grid from the server and the hot-search chips.
 */
class TalkSkillViewModel : BaseRepositoryViewModel<BaseRepository>() {

    /** Raised (true) when a visitor taps a hot-search chip; the activity asks for login. */
    val loginRequired: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }

    val hotSearchHint: CharSequence by lazy { CommonUtils.getString(R.string.talk_skill_search_hint) }

    val toolbarViewModel by lazy { ToolbarViewModel(title = CommonUtils.getString(R.string.talk_skill_title), leftIconClick = { finish() }) }

    private val gridAdapter by lazy { TalkSkillGridAdapter() }

    val recyclerViewAdapter: QuickAdapterHelper by lazy { QuickAdapterHelper.Builder(gridAdapter).build() }

    val hotSearchAdapter by lazy(HotSearchFieldSupplier)

    override fun onCreate() {
        super.onCreate()
        launchRequest {
            repository.apiService.getTalkSkillHomeData(UserTokenBody()).response {
                // Uses talkCategoryInfos when the server sends it and falls back to items; with
                // neither, the grid is given null.
                gridAdapter.submitList(data?.talkCategoryInfos ?: data?.items)
            }
        }
        launchRequest {
            // A null word list ends this request without touching the chips, so the chip field
            // keeps whatever it held.
            val words = CacheRepository.fetchHotSearch(1) ?: return@launchRequest
            // A new QuickAdapter is set on each load, so the binding sees a changed field value;
            // each chip captures its own word.
            hotSearchAdapter.set(QuickAdapter(R.layout.item_talk_skill_hot_search, words.map { word ->
                ItemHotSearchVM(word) { onHotSearchClick(word) }
            }.toMutableList()))
        }
    }

    private fun onHotSearchClick(words: String) {
        // Visitors only raise loginRequired; the search opens for logged-in users.
        if (User.get().isVisitor()) {
            loginRequired.value = true
        } else {
            SearchActivity.startSearch(words)
        }
    }
}
