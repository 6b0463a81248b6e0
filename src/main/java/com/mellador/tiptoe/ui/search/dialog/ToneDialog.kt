/*
 * Shows ArtificialSelectionDialog as soon as create runs and returns a holder for the callback.
 * The picker reads the callback only when a tone is picked, so one set after create still gets the
 * pick; the picker's first argument is dropped.
 */
package com.mellador.tiptoe.ui.search.dialog

import androidx.fragment.app.FragmentManager
import com.mellador.tiptoe.api.response.KeyboardTone
import com.mellador.tiptoe.ui.chat.dialog.ArtificialSelectionDialog

/** The search page's tone picker: the chat's tone list, handing back just the picked tone. */
class ToneDialog private constructor() {

    private var toneSelectCallback: ((KeyboardTone) -> Unit)? = null

    fun setToneSelectCallback(callback: (KeyboardTone) -> Unit) {
        toneSelectCallback = callback
    }

    companion object Launcher {
        fun create(manager: FragmentManager, tones: ArrayList<KeyboardTone>, currentIndex: Int): ToneDialog =
            ToneDialog().also { dialog ->
                ArtificialSelectionDialog.show(manager, tones, currentIndex) { _, tone ->
                    dialog.toneSelectCallback?.invoke(tone)
                }
            }
    }
}
