/*
 * A reason row's state for data binding: its text, whether it is selected, and a click action the
 * row invokes, each exposed through a getter function.
 */
package com.mellador.tiptoe.ui.common.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

/** One reason row of the tip-off dialog (item_tip_off). */
class TipOffItemViewModel {
    private val data = ObservableField<String>()
    private val selected = ObservableBoolean(false)
    private val onClick = MutableLiveData<() -> Unit>()

    fun data(): ObservableField<String> = data

    fun selected(): ObservableBoolean = selected

    fun onClick(): MutableLiveData<() -> Unit> = onClick
}
