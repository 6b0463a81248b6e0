package com.mellador.tiptoe

/**
 * The app as the tests run it (robolectric.properties): each test's app starts with the test
 * backend reset and set as its server, so no test reaches the default backend address.
 */
class TestApp : App() {
    override fun onCreate() {
        TestBackend.reset()
        super.onCreate()
    }
}
