package com.mellador.tiptoe.ui.talkskill.detail

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.mellador.tiptoe.R
import com.mellador.tiptoe.api.request.SearchSurgeryBody
import com.mellador.tiptoe.api.response.TalkSkillCategoryInfo
import com.mellador.tiptoe.base.BaseRepository
import com.mellador.tiptoe.base.viewmodel.BaseRepositoryViewModel
import com.mellador.tiptoe.base.viewmodel.ToolbarViewModel
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.rv.QuickAdapter
import com.mellador.tiptoe.common.utils.launchRequest
import com.mellador.tiptoe.common.utils.response
import com.mellador.tiptoe.ui.common.datasource.CacheRepository
import com.mellador.tiptoe.ui.search.ItemHotSearchVM
import com.mellador.tiptoe.ui.talkskill.adapter.TalkSkillLockAdapter
import com.mellador.tiptoe.ui.common.LoadMoreFooter

/**
 * Paged talk skills of one category (extra "data"; none means all), loaded page by page at the
 * end of the list.
 */
class TalkSkillDetailViewModel : BaseRepositoryViewModel<BaseRepository>() {

    /** The last page asked for; 0 before the first load. */
    var page = 0

    private val category: TalkSkillCategoryInfo? by lazy { arguments.getSerializable("data") as? TalkSkillCategoryInfo }

    private val isSearch: Boolean by lazy { arguments.getBoolean(TalkSkillDetailActivity.IS_SEARCH, true) }

    val toolbarViewModel by lazy {
        ToolbarViewModel(title = category?.categoryName ?: CommonUtils.getString(R.string.talk_skill_title), leftIconClick = { finish() })
    }

    val adapter by lazy(TalkSkillAdapterFactory)

    /** Locked categories shown to non-VIP users below the first one. */
    val categoryAdapter by lazy { TalkSkillLockAdapter(talkSkillDetail = true, isSearch = isSearch) }

    val loadMoreModule by lazy {
        LoadMoreFooter { loadNextPage() }.apply { setOnLoadMoreListener(TrailingLoadRetryListener(this@TalkSkillDetailViewModel)) }
    }

    val recyclerViewAdapter: QuickAdapterHelper by lazy {
        QuickAdapterHelper.Builder(adapter).setTrailingLoadStateAdapter(loadMoreModule).build().addAfterAdapter(categoryAdapter)
    }

    val footerText: ObservableField<String> by lazy { ObservableField("") }

    val hotSearchAdapter by lazy(HotSearchFieldSupplier)

    /** Raised (true) when a visitor taps a hot-search chip; the activity asks for login. */
    val loginRequired: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }

    private val reloadAction = ReloadAction(this)

    override fun onCreate() {
        super.onCreate()
        reloadAction()
        launchRequest {
            val words = CacheRepository.fetchHotSearch(1) ?: return@launchRequest
            hotSearchAdapter.set(QuickAdapter(R.layout.item_talk_skill_hot_search, words.map { word ->
                ItemHotSearchVM(word, SearchClickHandler(this@TalkSkillDetailViewModel, word))
            }.toMutableList()))
        }
    }

    /** Clears the list and loads the first page again. */
    fun reload() {
        page = 0
        adapter.submitList(emptyList())
        categoryAdapter.submitList(emptyList())
        footerText.set("")
        loadNextPage()
    }

    fun loadNextPage() {
        page++
        loadMoreModule.loadState = LoadState.Loading
        launchRequest({
            repository.apiService.getSurgeryMore(SearchSurgeryBody(null, category?.categoryId, page))
                .response(PagedResponseHandler(this@TalkSkillDetailViewModel), LoadErrorHandler(this@TalkSkillDetailViewModel))
        }, {
            // A failed request keeps the page number for the retry, as an error response does.
            page--
            loadMoreModule.loadState = LoadState.Error(it)
        })
    }
}
