package com.mellador.tiptoe

import com.mellador.tiptoe.common.CommonUtils
import org.robolectric.util.ReflectionHelpers

/**
 * The app as the tests run it (robolectric.properties): each test's app starts with the test
 * backend reset and set as its server, so no test reaches the default backend address.
 */
class TestApp : App() {
    override fun onCreate() {
        TestBackend.reset()
        // blankj's utils keep the first app they met; each test's app replaces it, so that
        // ActivityUtils.getTopActivity() sees this test's activities.
        com.blankj.utilcode.util.Utils.init(this)
        // The fast-click guard outlives a test while each test's clock starts again.
        ReflectionHelpers.setStaticField(CommonUtils::class.java, "lastClickTime", 0L)
        super.onCreate()
    }
}
