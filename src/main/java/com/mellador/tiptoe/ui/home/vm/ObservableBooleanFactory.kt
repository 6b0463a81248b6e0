/*
 * Supplies a new observable boolean that starts false on each call.
 */
package com.mellador.tiptoe.ui.home.vm

import androidx.databinding.ObservableBoolean

object ObservableBooleanFactory : () -> ObservableBoolean {
    override fun invoke(): ObservableBoolean {
        return ObservableBoolean(false)
    }
}
