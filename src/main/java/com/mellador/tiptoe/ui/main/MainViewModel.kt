package com.mellador.tiptoe.ui.main

import androidx.lifecycle.MutableLiveData
import com.mellador.tiptoe.base.viewmodel.BaseLayoutViewModel

class MainViewModel : BaseLayoutViewModel() {

    /**
     * A question handed from the home tab to the mentor tab; the AI-reply chat sends it.
     */
    val aiReply: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }
}
