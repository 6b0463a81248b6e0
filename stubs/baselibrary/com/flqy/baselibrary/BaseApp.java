// Stand-in for the app's base library (com.flqy.baselibrary, not served): the Application base
// class, keeping the process-wide context for the library's helpers.
package com.flqy.baselibrary;

import android.app.Application;
import android.content.Context;

public class BaseApp extends Application {
    private static BaseApp app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    /** The application context. */
    public static Context getContext() {
        return app;
    }
}
