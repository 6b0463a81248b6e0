/*
 * Creates an ObservableFloat that starts at 1f, a separate instance for each call.
 */
package com.mellador.tiptoe.ui.vip.open

import androidx.databinding.ObservableFloat

internal object ObservableFloatFactory : () -> ObservableFloat {
    override fun invoke(): ObservableFloat {
        return ObservableFloat(1f)
    }
}
