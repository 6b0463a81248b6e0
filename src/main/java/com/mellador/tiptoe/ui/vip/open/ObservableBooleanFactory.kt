/*
 * Creates an ObservableBoolean that starts at false, a separate instance for each call.
 */
package com.mellador.tiptoe.ui.vip.open

import androidx.databinding.ObservableBoolean

internal object ObservableBooleanFactory : () -> ObservableBoolean {
    override fun invoke(): ObservableBoolean {
        return ObservableBoolean(false)
    }
}
