/*
 * Applies a VIP config response to OpenVipViewModel. It stores the data, ends loading, builds the
 * sample adapter from vipComment and picks the selected config. It then publishes the privilege
 * description and calls onDataReady last, once every field is in place.
 */
package com.mellador.tiptoe.ui.vip.open

import com.mellador.tiptoe.api.ApiResponse
import com.mellador.tiptoe.api.response.VipConfigData

internal class ConfigResponseHandler(
    private val viewModel: OpenVipViewModel
) : (ApiResponse<VipConfigData>) -> Unit {
    override fun invoke(it: ApiResponse<VipConfigData>) {
        viewModel.configData = it.data
        viewModel.setLoading()
        viewModel.sampleAdapter.set(VipSampleAdapter(it.data?.vipComment))
        val payConfigId = viewModel.arguments.getString("payConfigId")
        // With no payConfigId argument, or an id that matches no item, the first item is selected
        // (null if the list is empty). Only a matched id fires successCallback.
        if (payConfigId.isNullOrEmpty()) {
            viewModel.selectedConfig = it.data?.items?.firstOrNull()
        } else {
            val conf = viewModel.configData?.items?.firstOrNull { it.vipConfigId == payConfigId }
            if (conf == null) {
                viewModel.selectedConfig = it.data?.items?.firstOrNull()
            } else {
                viewModel.selectedConfig = conf
                viewModel.successCallback?.invoke()
            }
        }
        viewModel.privilegeDesc.value = it.data?.itemsPrivilegeDescNew
        viewModel.onDataReady()
    }
}
