/*
 * Drives the emoticon search screen. The keyboard's search action checks the keyword before asking
 * the view model to search, and the clear button empties the keyword. Each time loading turns
 * true, a coroutine waits 200 ms, turns it back off and moves the cursor to the end of the search
 * box. An impression event is recorded on creation.
 */
package com.mellador.tiptoe.ui.emoticon

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.coroutineScope
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.BaseViewModelActivity
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.manager.EventTracker
import com.mellador.tiptoe.databinding.ActivityEmoticonBinding
import kotlinx.coroutines.delay

class EmoticonActivity : BaseViewModelActivity<ActivityEmoticonBinding, EmoticonViewModel>() {

    override fun initData() {
        super.initData()

        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch()
                true
            } else {
                false
            }
        }
        viewModel.loading.observe(this) { loading ->
            if (loading) {
                // launchWhenResumed suspends the block while the activity is not resumed, so the
                // reset and the cursor move wait until the screen is back in front.
                lifecycle.coroutineScope.launchWhenResumed {
                    delay(200)
                    viewModel.loading.value = false
                    // Move the cursor to the end of the search box.
                    binding.etSearch.setSelection(binding.etSearch.text.length)
                }
            }
        }
    }

    override fun <Data> onViewClick(view: View, data: Data?) {
        if (view.id == R.id.btnClear) {
            viewModel.keyword.value = ""
        }
    }

    private fun doSearch() {
        if (viewModel.keyword.value.isNullOrEmpty()) {
            CommonUtils.showToast("请输入搜索关键词")
            return
        }
        viewModel.search()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventTracker.onEvent("Number_of_emoticon_list_impressions")
    }
}
