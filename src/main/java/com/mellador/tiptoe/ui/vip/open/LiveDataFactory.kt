/*
 * Creates a MutableLiveData<String?> with no value set, so observers receive nothing until one is
 * set.
 */
package com.mellador.tiptoe.ui.vip.open

import androidx.lifecycle.MutableLiveData

internal object LiveDataFactory : () -> MutableLiveData<String?> {
    override fun invoke(): MutableLiveData<String?> {
        return MutableLiveData<String?>()
    }
}
