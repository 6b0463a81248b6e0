package com.mellador.tiptoe.ui.home.vm

import androidx.databinding.ObservableField

object EmptyStringObservableSupplier : () -> ObservableField<String> {
    override fun invoke(): ObservableField<String> {
        // New field per call, set to empty text instead of null.
        return ObservableField("")
    }
}
