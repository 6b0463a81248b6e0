package com.mellador.tiptoe.ui.home.vm

import androidx.databinding.ObservableField

object EmptyStringFieldSupplier : () -> ObservableField<String> {
    override fun invoke(): ObservableField<String> {
        // Each invocation creates its own field holding an empty, non-null string.
        return ObservableField("")
    }
}
