package com.mellador.tiptoe.base.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mellador.tiptoe.BR

/**
 * Root of the app's view models: page commands travel as LiveData events that
 * ViewModelEvents turns into activity/fragment calls.
 */
open class BaseViewModel : ViewModel(), Identifiable {
    private val startActivityEvent = MutableLiveData<Pair<Class<*>, Bundle>>()
    private val startActivityForResultEvent = MutableLiveData<Triple<Class<*>, Bundle?, Int>>()
    private val backEvent = MutableLiveData<Boolean>()
    private val finishEvent = MutableLiveData<Boolean>()
    private val dismissEvent = MutableLiveData<Boolean>()
    private val dialogStateEvent = MutableLiveData<Boolean>()

    /** Every layout declares its view model as the `viewModel` variable. */
    override fun id(): Int = BR.viewModel

    fun startActivityEvent(): MutableLiveData<Pair<Class<*>, Bundle>> = startActivityEvent

    fun startActivityForResultEvent(): MutableLiveData<Triple<Class<*>, Bundle?, Int>> =
        startActivityForResultEvent

    fun backEvent(): MutableLiveData<Boolean> = backEvent

    fun finishEvent(): MutableLiveData<Boolean> = finishEvent

    fun dismissEvent(): MutableLiveData<Boolean> = dismissEvent

    /** true shows the page's loading dialog, false hides it. */
    fun dialogStateEvent(): MutableLiveData<Boolean> = dialogStateEvent

    fun startActivity(clazz: Class<*>, bundle: Bundle = Bundle()) {
        startActivityEvent.value = clazz to bundle
    }

    fun startActivityForResult(clazz: Class<*>, bundle: Bundle?, requestCode: Int) {
        startActivityForResultEvent.value = Triple(clazz, bundle, requestCode)
    }

    fun navigateBack() {
        backEvent.value = true
    }

    fun finish() {
        finishEvent.value = true
    }

    fun dismissPage() {
        dismissEvent.value = true
    }
}
