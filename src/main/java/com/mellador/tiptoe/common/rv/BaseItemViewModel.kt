package com.mellador.tiptoe.common.rv

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

/**
 * View model of one list row: the row's data and an optional click handler.
 */
open class BaseItemViewModel<T> {
    @JvmField
    val item = ObservableField<T>()

    @JvmField
    val clickListener = MutableLiveData<((View?) -> Unit)?>()

    fun getItem(): ObservableField<T> = item
}
