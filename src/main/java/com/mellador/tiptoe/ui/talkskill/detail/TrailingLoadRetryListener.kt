/*
 * Connects the trailing load-state footer to the view model. Both ordinary loading and the retry
 * after an error call loadNextPage.
 */
package com.mellador.tiptoe.ui.talkskill.detail

import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter

/** 底部加载状态适配器的回调 —— 两种回调都再拉下一页 */
internal class TrailingLoadRetryListener(
    private val viewModel: TalkSkillDetailViewModel,
) : TrailingLoadStateAdapter.OnTrailingListener {

    override fun onLoad() = viewModel.loadNextPage()

    override fun onFailRetry() = viewModel.loadNextPage()
}
