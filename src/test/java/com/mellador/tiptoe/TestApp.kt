package com.mellador.tiptoe

/**
 * The app as the tests run it (robolectric.properties): each test's app starts with the test
 * backend reset and set as its server, so no test reaches the default backend address.
 */
class TestApp : App() {
    override fun onCreate() {
        TestBackend.reset()
        // On a device the utilcode library starts from its manifest provider before the app;
        // Robolectric creates providers only when first asked for.
        com.blankj.utilcode.util.Utils.init(this)
        super.onCreate()
    }
}
