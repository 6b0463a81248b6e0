/*
 * Holds one tone chip's tone and bound selection state; a tap only passes the tone to onSelect, so
 * onClick itself never changes isSelected.
 */
package com.mellador.tiptoe.ui.search

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.mellador.tiptoe.api.response.KeyboardTone

/** A tone chip on the search page (item_search_tone). */
class ItemSearchToneVM(tone: KeyboardTone, selected: Boolean, private val onSelect: (KeyboardTone) -> Unit) {
    val isSelected = ObservableBoolean(selected)
    val tone = ObservableField(tone)

    fun onClick() {
        tone.get()?.let(onSelect)
    }
}
