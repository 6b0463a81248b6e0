/*
 * Supplies a new observable float that starts at 1 on each call.
 */
package com.mellador.tiptoe.ui.home.vm

import androidx.databinding.ObservableFloat

object FloatStateFactory : () -> ObservableFloat {
    override fun invoke(): ObservableFloat {
        return ObservableFloat(1f)
    }
}
