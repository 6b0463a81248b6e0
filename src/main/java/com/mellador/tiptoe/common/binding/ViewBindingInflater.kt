package com.mellador.tiptoe.common.binding

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the binding named by the owner's generic superclass (the first ViewBinding type
 * argument up its class chain) through the binding's static inflate(LayoutInflater).
 */
object ViewBindingInflater {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewBinding> inflate(owner: Any, inflater: LayoutInflater): T {
        var type: Class<*>? = owner.javaClass
        while (type != null) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType) {
                generic.actualTypeArguments.forEach {
                    if (it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)) {
                        return it.getMethod("inflate", LayoutInflater::class.java)
                            .invoke(null, inflater) as T
                    }
                }
            }
            type = type.superclass
        }
        throw IllegalArgumentException("No binding type on ${owner.javaClass.name}")
    }
}
