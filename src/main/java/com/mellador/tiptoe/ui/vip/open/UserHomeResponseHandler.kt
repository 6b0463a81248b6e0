/*
 * Handles a user-home response. Any non-null data refreshes the current User. When the data also
 * carries userVipInfo, the handler shows a success toast, notifies the view model and runs
 * onSuccess. Null data does nothing.
 */
package com.mellador.tiptoe.ui.vip.open

import com.mellador.tiptoe.api.ApiResponse
import com.mellador.tiptoe.api.response.UserHomeData
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.User
import kotlin.jvm.internal.Ref

internal class UserHomeResponseHandler(
    private val times: Ref.IntRef,
    private val viewModel: OpenVipViewModel,
    private val onSuccess: () -> Unit
) : (ApiResponse<UserHomeData>) -> Unit {
    override fun invoke(it: ApiResponse<UserHomeData>) {
        val data = it.data
        if (data != null) {
            User.get().updateFrom(data)
            if (data.userVipInfo != null) {
                // Writes 3 into the shared IntRef, so any code holding the same reference sees the
                // new value.
                times.element = 3
                CommonUtils.showToast("会员已开通成功")
                viewModel.onVipOpened()
                onSuccess.invoke()
            }
        }
    }
}
