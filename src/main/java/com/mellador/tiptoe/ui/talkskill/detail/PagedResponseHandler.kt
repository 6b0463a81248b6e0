/*
 * Turns a successful page of surgery categories into rows and then sets the load-more footer. VIP
 * users get every category's positions appended to adapter. Other users get only the first
 * category's positions, and the remaining categories go to categoryAdapter. The footer state then
 * depends on the whole adapter, page and the pages count, and is written last.
 */
package com.mellador.tiptoe.ui.talkskill.detail

import com.mellador.tiptoe.R
import com.mellador.tiptoe.api.ApiResponse
import com.mellador.tiptoe.api.PagedList
import com.mellador.tiptoe.api.response.SurgeryInfo
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.User
import com.chad.library.adapter.base.loadState.LoadState

/** 分页成功回调：写 [TalkSkillDetailViewModel.adapter]（VIP 摊平所有分类的选项；非 VIP 仅首类选项，其余分类交给分类列表）+ 更新底部加载状态 */
internal class PagedResponseHandler(
    private val viewModel: TalkSkillDetailViewModel,
) : (ApiResponse<PagedList<SurgeryInfo>>) -> Unit {

    override fun invoke(res: ApiResponse<PagedList<SurgeryInfo>>) {
        val vip = User.get().isVip()
        val items = res.data?.items
        // A null or empty items list appends nothing but still goes on to pick the footer state.
        if (!items.isNullOrEmpty()) {
            if (vip) {
                // VIP：所有分类的选项摊平追加
                viewModel.adapter.addAll(items.flatMap { it.positionList ?: emptyList() })
            } else {
                // 非 VIP：只展示第一类的选项，其余分类进分类列表
                val list = items.toMutableList()
                // For example, items [A, B, C] puts A's positions into adapter and B and C into
                // categoryAdapter. A null positionList on A adds no rows.
                list.removeFirstOrNull()?.positionList?.let { viewModel.adapter.addAll(it) }
                viewModel.categoryAdapter.addAll(list)
            }
        }
        // Checks the whole adapter, not just this page, so earlier pages keep it out of the
        // empty-list error state. Non-VIP always ends with a blank footer.
        val lastState = when {
            viewModel.adapter.items.isEmpty() -> LoadState.Error(NoSuchElementException())
            !vip -> {
                viewModel.footerText.set("")
                LoadState.NotLoading.Complete
            }
            else -> if (viewModel.page >= (res.data?.pages ?: 0)) {
                viewModel.footerText.set(CommonUtils.getString(R.string.no_more_data))
                LoadState.NotLoading.Complete
            } else {
                LoadState.NotLoading.Incomplete
            }
        }
        viewModel.loadMoreModule.loadState = lastState
    }
}
