/*
 * A response callback that passes the VIP config to the home view model. It then applies the first
 * item whose vip type is 1 and turns the VIP state on.
 */
package com.mellador.tiptoe.ui.home.vm

import com.mellador.tiptoe.api.ApiResponse
import com.mellador.tiptoe.api.response.VipConfigData

class VipConfigHandler(private val model: HomeViewModel) : (ApiResponse<VipConfigData>) -> Unit {
    override fun invoke(response: ApiResponse<VipConfigData>) {
        applyVipConfig(response)
    }

    fun applyVipConfig(response: ApiResponse<VipConfigData>) {
        model.updateVipConfig(response.data)
        // With no data or no such item, only the config update runs, and updateVipConfig may
        // receive null.
        val topVip = response.data?.items?.firstOrNull { it.vipType == 1 } ?: return
        model.applyVipInfo(topVip)
        model.updateVipState(true)
    }
}
