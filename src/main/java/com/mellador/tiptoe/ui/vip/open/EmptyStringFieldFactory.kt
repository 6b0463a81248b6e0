/*
 * Creates an ObservableField<String> with no initial value, so get() returns null until it is set.
 */
package com.mellador.tiptoe.ui.vip.open

import androidx.databinding.ObservableField

internal object EmptyStringFieldFactory : () -> ObservableField<String> {
    override fun invoke(): ObservableField<String> {
        return ObservableField<String>()
    }
}
