package com.mellador.tiptoe.ui.vip.open

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mellador.tiptoe.api.entity.VipConfigInfo

/**
 * One plan card on the VIP page; a tap hands the card to onSelect.
 */
class ItemOpenVipVM(config: VipConfigInfo, onSelect: (ItemOpenVipVM) -> Unit) {
    val isChecked = ObservableBoolean(false)
    val data = ObservableField(config)
    val click: LiveData<(View) -> Unit> = MutableLiveData({ _: View -> onSelect(this) })
}
