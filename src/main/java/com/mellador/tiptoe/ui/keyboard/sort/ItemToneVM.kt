package com.mellador.tiptoe.ui.keyboard.sort

import com.mellador.tiptoe.api.response.KeyboardTone
import com.mellador.tiptoe.common.rv.BaseItemViewModel

/**
 * One tone key on the key-order screen.
 */
class ItemToneVM(tone: KeyboardTone) : BaseItemViewModel<KeyboardTone>() {
    init {
        item.set(tone)
    }
}
