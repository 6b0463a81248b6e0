/*
 * Backs the intimacy setting screen: onCreate loads the stored user intimacy into the observable
 * field and a live event, and updateIntimacy sends the field's current value to the server.
 */
package com.mellador.tiptoe.ui.intimacy

import androidx.databinding.ObservableInt
import com.mellador.tiptoe.api.ApiFactory
import com.mellador.tiptoe.api.request.UpdateIntimacyReq
import com.mellador.tiptoe.base.viewmodel.BaseLayoutViewModel
import com.mellador.tiptoe.base.viewmodel.ToolbarViewModel
import com.mellador.tiptoe.common.Config
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.utils.SingleLiveEvent
import com.mellador.tiptoe.common.utils.launchRequest
import com.mellador.tiptoe.common.utils.response

class IntimacyViewModel : BaseLayoutViewModel() {

    var mToolbarVM = ToolbarViewModel(leftIconClick = { finish() }, title = "", backgroundColor = 0)


    val intimacyView = SingleLiveEvent<Int>(50)


    override fun onCreate() {
        super.onCreate()

        intimacy.set(User.get().intimacy)
        intimacyView.value = User.get().intimacy
    }

    /**
     * 根据密切度找到对应的关系
     */
    fun findRelationship(intimacy: Int): String? {
        // Returns the first configured range whose inclusive bounds contain the value (for
        // example, 30 matches min 20, max 40), or null when there is no config or no range
        // matches.
        return Config.get().appConfig?.personaIntimacyRelationship?.find { intimacy >= it.min && intimacy <= it.max }?.relationship
    }

    val intimacy = ObservableInt(30)


    fun updateIntimacy() {
        launchRequest {
            ApiFactory.apiService.updateIntimacy(UpdateIntimacyReq(intimacy = intimacy.get())).response {
                // Saving locally, the toast and closing the page run only in the success block.
                User.get().storeIntimacy(intimacy.get())
                CommonUtils.showToast("设置成功")
                dismissPage()
            }
        }
    }
}
