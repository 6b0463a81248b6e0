package com.mellador.tiptoe.base.viewmodel

import com.mellador.tiptoe.base.BaseRepository
import java.lang.reflect.ParameterizedType

/**
 * Layout view model with a repository of the type named by the subclass's type argument.
 */
open class BaseRepositoryViewModel<R : BaseRepository> : BaseLayoutViewModel() {
    val repository: R by lazy { createRepository() }

    /** A Kotlin object repository is reused; a class one is made with its no-arg constructor. */
    @Suppress("UNCHECKED_CAST")
    protected open fun createRepository(): R {
        var type: Class<*>? = javaClass
        while (type != null) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType && generic.rawType == BaseRepositoryViewModel::class.java) {
                val cls = generic.actualTypeArguments[0] as Class<*>
                val instance = cls.declaredFields.firstOrNull { it.name == "INSTANCE" && it.type == cls }
                return (instance?.get(null) ?: cls.getDeclaredConstructor().newInstance()) as R
            }
            type = type.superclass
        }
        return BaseRepository() as R
    }
}
