/*
 * Bindable state for one tone row: the tone, whether it is selected, and a click action held in
 * LiveData.
 */
package com.mellador.tiptoe.ui.chat.dialog

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.mellador.tiptoe.api.response.KeyboardTone

/** One tone in ArtificialSelectionDialog (item_artificial_selection). */
class ItemKeyboardToneVM(tone: KeyboardTone, selected: Boolean) {
    val keyboardTone = ObservableField(tone)
    val selected = ObservableBoolean(selected)
    val onClick = MutableLiveData<() -> Unit>()
}
