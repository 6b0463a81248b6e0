package com.mellador.tiptoe.ui.home.vm

import androidx.databinding.ObservableField

object EmptyStringFieldProvider : () -> ObservableField<String> {
    override fun invoke(): ObservableField<String> {
        // Holds an empty string at first; callers never share one instance.
        return ObservableField("")
    }
}
