/*
 * Supplies a new observable string field that starts as empty text on each call.
 */
package com.mellador.tiptoe.ui.home.vm

import androidx.databinding.ObservableField

object EmptyStringFieldFactory : () -> ObservableField<String> {
    override fun invoke(): ObservableField<String> {
        return ObservableField("")
    }
}
