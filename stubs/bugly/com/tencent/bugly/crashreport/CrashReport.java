// Plain stand-in for the Bugly crash-report SDK (a reporting service that can't be had here): it
// reports nothing.
package com.tencent.bugly.crashreport;

import android.webkit.WebView;

public final class CrashReport {
    private CrashReport() {
    }

    /** Bugly would watch the page's JavaScript errors; nothing is watched here. */
    public static boolean setJavascriptMonitor(WebView webView, boolean autoInject) {
        return false;
    }

    /** Bugly would upload a caught exception; it is dropped here. */
    public static void postCatchedException(Throwable t) {
    }
}
