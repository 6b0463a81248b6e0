/*
 * Handles a failed page request by moving the page counter back one step and putting the load-more
 * footer into an error state built from the response.
 */
package com.mellador.tiptoe.ui.talkskill.detail

import com.mellador.tiptoe.api.ApiResponse
import com.mellador.tiptoe.api.PagedList
import com.mellador.tiptoe.api.response.SurgeryInfo
import com.mellador.tiptoe.common.CommonUtils
import com.chad.library.adapter.base.loadState.LoadState

/** 分页失败回调：回退页号并设为错误态 */
internal class LoadErrorHandler(
    private val viewModel: TalkSkillDetailViewModel,
) : (ApiResponse<PagedList<SurgeryInfo>>) -> Unit {

    override fun invoke(res: ApiResponse<PagedList<SurgeryInfo>>) {
        // Runs before the footer state is set, so page is already rolled back when the error
        // shows.
        viewModel.page--
        viewModel.loadMoreModule.loadState = LoadState.Error(CommonUtils.errorOf(res))
    }
}
