/*
 * Provides a search screen whose activity forwards taps and keyboard actions to SearchViewModel
 * and reacts to its LiveData events. initData sets up the input before the observers. onResume
 * runs its start-up step only once: it either focuses the empty field and loads data, or fills the
 * field from the intent and searches right away. Most boolean event observers reset their event to
 * false after handling it, so each true value is acted on once. The companion launcher sends users
 * who are not VIP and have no free AI searches to the VIP page when a search text is given.
 */
package com.mellador.tiptoe.ui.search

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.coroutineScope
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ActivityUtils
import com.flqy.baselibrary.utils.ScreenUtils
import com.mellador.tiptoe.R
import com.mellador.tiptoe.api.response.KeyboardTone
import com.mellador.tiptoe.base.BaseViewModelActivity
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.Events
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.manager.EventTracker
import com.mellador.tiptoe.databinding.ActivitySearchBinding
import com.mellador.tiptoe.ui.home.dialog.ModeSwitchingDialog
import com.mellador.tiptoe.ui.keyboard.setup.KeyboardActivity
import com.mellador.tiptoe.ui.search.dialog.ToneDialog
import com.mellador.tiptoe.ui.vip.open.OpenVipActivity
import com.mellador.tiptoe.widget.FlowLayoutManager
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchActivity : BaseViewModelActivity<ActivitySearchBinding, SearchViewModel>() {

    // Horizontal distance scrolled on each scroll event
    private val frameScroll by lazy { ScreenUtils.getScreenWidth() / 6 / 60 }

    private fun observeViewModel() {
        // Any positive value nudges the scroll view right by frameScroll, while zero or a negative
        // value jumps back to the start.
        viewModel.scrollEvent.observe(this) { if (it > 0) binding.scrollView.scrollBy(frameScroll, 0) else binding.scrollView.scrollTo(0, 0) }
        viewModel.toneDialogTrigger.observe(this) { if (it) {
            viewModel.toneDialogTrigger.value = false
            showToneDialog()
        } }
        viewModel.modeSwitchEvent.observe(this) { if (it) {
            viewModel.modeSwitchEvent.value = false
            // When the dialog reports change as false, the search is run again.
            ModeSwitchingDialog.create(supportFragmentManager).onSaveClickListener = { _, change ->
                if (!change) viewModel.search()
            }
        } }
        viewModel.selectAllEvent.observe(this) { if (it) {
            // launchWhenResumed waits until the screen is resumed, and the 200 ms delay then moves
            // the cursor to the end of the text.
            lifecycle.coroutineScope.launchWhenResumed {
                delay(200)
                viewModel.selectAllEvent.value = false
                binding.etSearch.setSelection(binding.etSearch.text.length)
            }
        } }
        viewModel.aiSearchCheckEvent.observe(this) { if (it) {
            // The result of checkLogin is ignored here, and only the flag is reset.
            CommonUtils.checkLogin(true)
            viewModel.aiSearchCheckEvent.value = false
        } }
    }

    private fun setupSearchInput() {
        binding.rvHotTags.layoutManager = FlowLayoutManager().apply { setMaxLines(3) }
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                EventTracker.onEvent("Search_click_search_button")
                // The search runs only when checkLogin returns false, and returning true marks the
                // search action as handled.
                if (!CommonUtils.checkLogin(true)) {
                    viewModel.search()
                }
                true
            } else {
                false
            }
        }
        // Any positive value opens the VIP page with the toast flag set.
        viewModel.vipCheckEvent.observe(this) { if (it > 0) openVipPage(true) }
        // A null item animator stops the results list from animating item changes.
        binding.rvResults.itemAnimator = null
    }

    private fun showToneDialog() {
        KeyboardUtils.hideSoftInput(this)
        val dataList = arrayListOf<KeyboardTone>()
        var currentToneIndex = 0
        // Builds the tone list from the adapter, and the start index is the last selected item, or
        // 0 if none is selected.
        viewModel.toneAdapter.get()?.data?.forEachIndexed { index, toneVM ->
            if (toneVM.isSelected.get()) currentToneIndex = index
            toneVM.tone.get()?.let { dataList.add(it) }
        }
        // With no tones the dialog is not shown.
        if (dataList.size <= 0) return
        ToneDialog.create(supportFragmentManager, dataList, currentToneIndex).setToneSelectCallback { tone ->
            viewModel.selectTone(tone)
            viewModel.updateToneId(tone.toneId)
            viewModel.setMoodData(dataList)
            val value = viewModel.searchText.value
            // After a tone is picked, the search is repeated only if the trimmed text is not
            // empty.
            if (CommonUtils.isNotEmpty(value?.trim())) {
                viewModel.search()
            }
        }
    }

    override fun initData() {
        super.initData()
        setupSearchInput()
        observeViewModel()
    }

    override fun <Data> onViewClick(view: View, data: Data?) {
        when (view.id) {
            R.id.btnVip -> openVipPage()
            R.id.iv_search -> {
                if (!CommonUtils.checkLogin(true)) {
                    viewModel.search()
                }
            }
            R.id.btnOpenKeyboard1 -> KeyboardActivity.start(this)
            R.id.btnOpenKeyboard2 -> KeyboardActivity.start(this)
            R.id.btnRefreshHot -> {
                // The count comes from the flow layout's current position, or is 0 under any other
                // layout manager.
                val viewCount = when (val lm = (binding.rvHotTags.layoutManager)) {
                    is FlowLayoutManager -> lm.getCurrentPosition()
                    else -> 0
                }
                viewModel.refreshHot(viewCount)
            }
            R.id.btnClearHistory -> {
                viewModel.clearHistory()
            }
            R.id.iv_tone_all -> {
                showToneDialog()
            }
        }
    }

    private fun openVipPage(toast: Boolean = false) {
        OpenVipActivity.startWithEvents("search_for_membe_page", "Membe_page_search_for_members_button", "Membe_page_search_for_payment_successful", toast)
    }

    override fun onBackPressed() {
        KeyboardUtils.hideSoftInput(this)
        // In search mode a back press clears the text and leaves search mode; only outside search
        // mode does the activity close.
        if (viewModel.isSearchMode.get()){
            viewModel.searchText.value=""
            viewModel.isSearchMode.set(false)
        }else super.onBackPressed()
    }

    /**
     * Keeps the intent's search text from being applied again each time the screen resumes.
     */
    private var resumedOnce = false
    override fun onResume() {
        super.onResume()
        if (!resumedOnce) {
            resumedOnce = true
            val searchText = intent.getStringExtra("searchText")
            if (searchText.isNullOrEmpty()) {
                binding.etSearch.requestFocus()
                viewModel.refreshData()
            } else {
                viewModel.searchText.value = searchText
                viewModel.selectAllEvent.value = true
                viewModel.searchByText(true)
            }
        }
    }

    /**
     * Reloads data on the main thread whenever the user changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoginChanged(event: Events.UserChangedEvent) {
        viewModel.refreshData()
    }

    companion object Launcher {
        fun startSearch(searchText: String? = null) {
            // A null or empty text always opens the search screen. A non-empty text does so only
            // for VIP users or users with free AI searches left.
            if (!searchText.isNullOrEmpty() && !User.get().isVip()&&!User.get().hasFreeCountOfAISearch()) {
                OpenVipActivity.startWithEvents("search_for_membe_page", "Membe_page_search_for_members_button", "Membe_page_search_for_payment_successful", true)
            } else {
                // The new screen is started from whichever activity ActivityUtils reports as top.
                with(ActivityUtils.getTopActivity()) {
                    startActivity(
                        Intent(
                            this,
                            SearchActivity::class.java
                        ).apply { putExtra("searchText", searchText) })
                }
            }
        }

    }
}
