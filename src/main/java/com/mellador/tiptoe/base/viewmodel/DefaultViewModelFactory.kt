package com.mellador.tiptoe.base.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import java.lang.reflect.ParameterizedType

/**
 * Gets the view model named by the owner's generic superclass from the owner's ViewModelStore,
 * so a child that asks its parent fragment or host activity gets the parent's own instance.
 */
enum class DefaultViewModelFactory {
    DEFAULT;

    @Suppress("UNCHECKED_CAST")
    fun <VM> create(owner: Any?): VM {
        owner as ViewModelStoreOwner
        return ViewModelProvider(owner)[viewModelClass(owner.javaClass)] as VM
    }

    /** The first ViewModel type argument found up the owner's class chain. */
    @Suppress("UNCHECKED_CAST")
    private fun viewModelClass(ownerClass: Class<*>): Class<out ViewModel> {
        var type: Class<*>? = ownerClass
        while (type != null) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType) {
                generic.actualTypeArguments.forEach {
                    if (it is Class<*> && ViewModel::class.java.isAssignableFrom(it)) {
                        return it as Class<out ViewModel>
                    }
                }
            }
            type = type.superclass
        }
        throw IllegalArgumentException("No view model type on ${ownerClass.name}")
    }
}
