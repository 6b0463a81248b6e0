/*
 * Creates an ObservableField<String> preset to an empty string, so get() starts non-null.
 */
package com.mellador.tiptoe.ui.vip.open

import androidx.databinding.ObservableField

internal object StringFieldFactory : () -> ObservableField<String> {
    override fun invoke(): ObservableField<String> {
        return ObservableField("")
    }
}
