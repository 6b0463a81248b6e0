/*
 * Holds the search page's state and talks to the view through LiveData events and bound adapters.
 * refreshData or searchByText fill hot tags, history and tone chips. search() checks the input and
 * the user, then in one cancellable job saves history, starts the first skill page, fetches the
 * reply for the chosen tone and refreshes the user's counts. toneId, lastSearch and skillPage are
 * shared by these paths, and paging has nothing to load until a search has run.
 */
package com.mellador.tiptoe.ui.search

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.mellador.tiptoe.R
import com.mellador.tiptoe.api.request.UserTokenBody
import com.mellador.tiptoe.api.response.KeyboardTone
import com.mellador.tiptoe.base.viewmodel.BaseRepositoryViewModel
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.rv.QuickAdapter
import com.mellador.tiptoe.ui.common.datasource.CacheRepository
import com.mellador.tiptoe.ui.talkskill.adapter.TalkSkillLockAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Search page: hot tags, history, tone chips, and a search that gives an AI reply card followed
 * by talk-skill results (paged in as the list reaches its end).
 */
class SearchViewModel : BaseRepositoryViewModel<SearchRepository>() {

    val scrollEvent = MutableLiveData<Int>()
    val toneDialogTrigger = MutableLiveData(false)
    val modeSwitchEvent = MutableLiveData(false)
    val selectAllEvent = MutableLiveData(false)
    val aiSearchCheckEvent = MutableLiveData(false)
    /**
     * Counts blocked searches: each search stopped by the VIP gate adds one, starting from 0.
     */
    val vipCheckEvent = MutableLiveData(0)
    val searchText = MutableLiveData("")
    val isSearchMode = ObservableBoolean(false)
    val hasHistory = ObservableBoolean(false)
    val showVip = ObservableBoolean(!User.get().isVip())

    val toneAdapter = ObservableField<QuickAdapter<ItemSearchToneVM>>()
    val hotAdapter = QuickAdapter<ItemHotSearchVM>(R.layout.item_hot_search, ArrayList())
    val historyAdapter = QuickAdapter<ItemHotSearchVM>(R.layout.item_hot_search, ArrayList())

    private val replyAdapter = SearchReplyAdapter().apply {
        onMoreToneClick = { toneDialogTrigger.value = true }
        onModeChange = { modeSwitchEvent.value = true }
    }
    private val skillAdapter = TalkSkillLockAdapter(talkSkillDetail = false, isSearch = true)
    /**
     * Order in the combined list is reply card, skill rows, then the load footer; both a load at
     * the end and a retry after an error ask for the next page.
     */
    private val resultsHelper = QuickAdapterHelper.Builder(skillAdapter)
        .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
            override fun onLoad() = loadMoreSkills()
            override fun onFailRetry() = loadMoreSkills()
        })
        .build()
        .addBeforeAdapter(replyAdapter)
    val resultsAdapter = resultsHelper.adapter

    private var hotWords: List<String> = emptyList()
    private var tones: List<KeyboardTone> = emptyList()
    private var toneId: String? = null
    private var lastSearch: String? = null
    /**
     * The last skill page that loaded; a failed load leaves it as is, so a retry asks for the same
     * page again.
     */
    private var skillPage = 1
    /**
     * Only the newest search's coroutine; cancelling it also stops its first skill-page load,
     * which runs as its child.
     */
    private var searchJob: Job? = null

    init {
        startToneScroll()
    }

    /** Slides the tone chips along (one step a frame), back to the start every 10 s. */
    private fun startToneScroll() {
        viewModelScope.launch {
            while (true) {
                // 600 steps of 16 ms is at least 9.6 s a cycle; the 0 after it is sent even in
                // search mode, since only the steps check isSearchMode.
                repeat(600) {
                    delay(16)
                    if (!isSearchMode.get()) scrollEvent.value = 1
                }
                scrollEvent.value = 0
            }
        }
    }

    /** Loads hot tags, history and tones, and leaves search mode. */
    fun refreshData() {
        isSearchMode.set(false)
        showVip.set(!User.get().isVip())
        loadHot()
        loadHistory()
        viewModelScope.launch { loadTones() }
    }

    /** Searches text handed in from outside; withData also loads the page's data first. */
    fun searchByText(withData: Boolean) {
        if (withData) {
            loadHot()
            loadHistory()
        }
        viewModelScope.launch {
            // Tones load before search in the same coroutine, so a tone id is chosen before search
            // reads it.
            if (withData) loadTones()
            search()
        }
    }

    private fun loadHot() {
        viewModelScope.launch {
            // A failed or null fetch gives no words and so no chips.
            hotWords = runCatching { CacheRepository.fetchHotSearch(1) }.getOrNull().orEmpty()
            hotAdapter.setItems(hotWords.map(::searchChip))
            hotAdapter.refresh()
        }
    }

    /** Shows the next hot tags: those after the shown count come first. */
    fun refreshHot(shownCount: Int) {
        if (hotWords.isEmpty()) return
        // Example: with 10 words, shownCount 4 gives from 4, so words 4..9 come before 0..3;
        // shownCount 10 gives 0 and no change; a negative count clamps to 0.
        val from = shownCount.coerceIn(0, hotWords.size) % hotWords.size
        hotWords = hotWords.drop(from) + hotWords.take(from)
        hotAdapter.setItems(hotWords.map(::searchChip))
        hotAdapter.refresh()
    }

    /**
     * Used for hot and history chips alike: a tap fills the search box, asks the view to select
     * its text, and searches.
     */
    private fun searchChip(words: String) = ItemHotSearchVM(words) {
        searchText.value = words
        selectAllEvent.value = true
        search()
    }

    private fun loadHistory() {
        viewModelScope.launch {
            val history = runCatching { repository.getSearchHistory() }.getOrNull().orEmpty()
            historyAdapter.setItems(history.map { searchChip(it.content) })
            historyAdapter.refresh()
            hasHistory.set(history.isNotEmpty())
        }
    }

    fun clearHistory() {
        viewModelScope.launch {
            // A failed clear is ignored; the reload shows whatever history the server still
            // returns.
            runCatching { repository.clearSearchHistory() }
            loadHistory()
        }
    }

    private suspend fun loadTones() {
        val loaded = runCatching { repository.getAllBaseTone().data?.items }.getOrNull()
        if (!loaded.isNullOrEmpty()) setMoodData(ArrayList(loaded))
    }

    /** Rebuilds the tone chips; the current tone (else the first) is selected. */
    fun setMoodData(list: ArrayList<KeyboardTone>) {
        tones = list
        // Example: a toneId of "b" stays if the new list has "b"; otherwise it becomes the first
        // tone's id, or null for an empty list.
        if (toneId == null || list.none { it.toneId == toneId }) toneId = list.firstOrNull()?.toneId
        toneAdapter.set(QuickAdapter(R.layout.item_search_tone, tones.map { tone ->
            ItemSearchToneVM(tone, tone.toneId == toneId) { picked ->
                selectTone(picked)
                updateToneId(picked.toneId)
                // When the text equals the last search, this repeat search goes through
                // searchReplyAnew.
                if (CommonUtils.isNotEmpty(searchText.value?.trim())) search()
            }
        }.toMutableList()))
    }

    fun selectTone(tone: KeyboardTone) {
        toneAdapter.get()?.data?.forEach { it.isSelected.set(it.tone.get()?.toneId == tone.toneId) }
    }

    fun updateToneId(id: String?) {
        toneId = id
    }

    private fun currentToneMark(): String =
        tones.firstOrNull { it.toneId == toneId }?.toneMark ?: "高情商"

    /**
     * Searches the text: visitors are asked to log in, and a non-VIP user with no free AI searches
     * left is sent to the VIP page. The same text searched again asks the server anew.
     */
    fun search() {
        val text = searchText.value?.trim().orEmpty()
        if (text.isEmpty()) {
            CommonUtils.showToast("请输入搜索内容")
            return
        }
        // The gates run in order: empty text, visitor, then VIP or free count; a non-VIP user with
        // free searches left goes on.
        if (User.get().isVisitor()) {
            aiSearchCheckEvent.value = true
            return
        }
        if (!User.get().isVip() && !User.get().hasFreeCountOfAISearch()) {
            vipCheckEvent.value = (vipCheckEvent.value ?: 0) + 1
            return
        }
        isSearchMode.set(true)
        // lastSearch is set here, before the request, so it counts even if the reply fails.
        val anew = text == lastSearch
        lastSearch = text
        // Tone and mark are read once, so a tone picked during the request does not relabel this
        // reply.
        val tone = toneId
        val toneMark = currentToneMark()
        replyAdapter.setData(true, "", toneMark)
        // Cancelling the older search keeps its late reply from overwriting this card.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            runCatching { repository.saveSearchHistory(text) }
            loadHistory()
            // Launched as a child so the reply request does not wait for the skill list.
            launch { loadSkills(text, 1) }
            val result = runCatching {
                if (anew) repository.searchReplyAnew(text, tone) else repository.searchReply(text, tone)
            }.getOrNull()?.data
            // Reply lines are joined by newlines; a failed request ends loading with an empty
            // reply.
            replyAdapter.setData(false, result?.replyList?.joinToString("\n").orEmpty(), toneMark)
            // The server spends a free search on each reply: the next check reads its count.
            runCatching { repository.apiService.getUserHomeInfo(UserTokenBody()).data }.getOrNull()?.let { User.get().updateFrom(it) }
        }
    }

    private suspend fun loadSkills(text: String, page: Int) {
        resultsHelper.trailingLoadState = LoadState.Loading
        val data = runCatching { repository.getSurgeryMore(text, page) }.getOrNull()?.data
        if (data == null) {
            resultsHelper.trailingLoadState = LoadState.Error(IllegalStateException("load failed"))
            return
        }
        skillPage = page
        val items = data.items.orEmpty()
        if (page == 1) skillAdapter.submitList(items) else skillAdapter.addAll(items)
        // Example: with 3 pages, loading page 3 or getting an empty page marks the end, so the
        // footer stops asking.
        resultsHelper.trailingLoadState = LoadState.NotLoading(page >= data.pages || items.isEmpty())
    }

    private fun loadMoreSkills() {
        // Before any search there is no text, so paging does nothing.
        val text = lastSearch ?: return
        viewModelScope.launch { loadSkills(text, skillPage + 1) }
    }
}
