package com.mellador.tiptoe.base.viewmodel

import android.os.Bundle

/**
 * View model bound to a page layout: it receives the page's arguments and click handler and
 * follows the page's create/resume/destroy calls.
 */
open class BaseLayoutViewModel : BaseViewModel() {
    /** The intent extras or fragment arguments; empty until initArguments. */
    var arguments: Bundle = Bundle()
        private set

    /** Clicks from the layout go through this to the page. */
    var clickViewModel: BaseClickViewModel? = null

    open fun initArguments(bundle: Bundle) {
        arguments = bundle
    }

    /** After the page has handed over its arguments and click handler. */
    open fun onCreate() {
        registerEventBus()
    }

    open fun onResume() {}

    open fun onDestroy() {
        unregisterEventBus()
    }

    open fun registerEventBus() {}

    open fun unregisterEventBus() {}
}
