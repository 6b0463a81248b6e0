/*
 * A response callback for user home data that refreshes the shared user from the data. When VIP
 * info is present, it also sets the counter it shares with its creator to 3 and shows a toast.
 */
package com.mellador.tiptoe.ui.home.vm

import com.mellador.tiptoe.api.ApiResponse
import com.mellador.tiptoe.api.response.UserHomeData
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.User
import kotlin.jvm.internal.Ref

class VipActivationHandler(private val times: Ref.IntRef) : (ApiResponse<UserHomeData>) -> Unit {
    override fun invoke(response: ApiResponse<UserHomeData>) {
        onUserHomeLoaded(response)
    }

    fun onUserHomeLoaded(response: ApiResponse<UserHomeData>) {
        // A null body changes nothing: the user and the counter both stay as they were.
        response.data?.let { data ->
            User.get().updateFrom(data)
            if (data.userVipInfo != null) {
                times.element = 3
                CommonUtils.showToast("会员已开通成功")
            }
        }
    }
}
