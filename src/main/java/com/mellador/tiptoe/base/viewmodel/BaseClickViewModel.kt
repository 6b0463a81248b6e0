/*
 * Fans a view click out to an optional constructor callback and to registered listeners,
 * optionally carrying data with it.
 */
package com.mellador.tiptoe.base.viewmodel

import android.view.View

class BaseClickViewModel(private val clickCallback: ((View, Any?) -> Unit)? = null) {

    /**
     * Stays null until the first add, so remove, clear and dispatch do nothing before then;
     * duplicates are kept, so a listener added twice is called twice.
     */
    private var clickListeners: ArrayList<ViewClickListener>? = null

    fun addOnClickListener(clickListener: ViewClickListener) {
        if (clickListeners == null) {
            clickListeners = ArrayList()
        }
        clickListeners?.add(clickListener)
    }

    fun removeOnClickListener(clickListener: ViewClickListener) {
        clickListeners?.remove(clickListener)
    }

    fun clearListeners() {
        clickListeners?.clear()
    }

    /**
     * The callback runs first, then listeners in the order they were added.
     */
    fun dispatchClick(view: View) {
        clickCallback?.invoke(view, null)
        clickListeners?.forEach {
            it.onViewClick(view, null)
        }
    }

    fun <Data> dispatchClickWithData(view: View, data: Data? = null) {
        clickCallback?.invoke(view, data)
        clickListeners?.forEach {
            it.onViewClick(view, data)
        }
    }

    interface ViewClickListener {
        fun <Data> onViewClick(v: View, data: Data? = null)
    }
}
