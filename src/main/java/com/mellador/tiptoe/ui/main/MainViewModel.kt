package com.mellador.tiptoe.ui.main

import androidx.lifecycle.MutableLiveData
import com.mellador.tiptoe.api.ApiFactory
import com.mellador.tiptoe.api.request.UserTokenBody
import com.mellador.tiptoe.base.viewmodel.BaseLayoutViewModel
import com.mellador.tiptoe.common.Events
import com.mellador.tiptoe.common.utils.launchRequest
import org.greenrobot.eventbus.EventBus

class MainViewModel : BaseLayoutViewModel() {

    /**
     * A question handed from the home tab to the mentor tab; the AI-reply chat sends it.
     */
    val aiReply: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }

    /** The update check at start: its answer is the ApkRenewal event the home tab's popups wait for. */
    override fun onCreate() {
        super.onCreate()
        launchRequest({
            val upgrade = ApiFactory.apiService.getAppUpgradeInfo(UserTokenBody()).data
            EventBus.getDefault().post(Events.ApkRenewal(upgrade?.needUpdate == 1))
        }, {})
    }
}
