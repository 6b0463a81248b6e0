// Stand-in for ByteDance AppLog (analytics SDK, not served): it reports nothing and only keeps
// a device id for the app's headers.
package com.bytedance.applog;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AppLog {
    private static String did = "";

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("applog_stand_in", 0);
        String id = prefs.getString("did", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("did", id).apply();
        }
        did = id;
    }

    /** Empty until init has run. */
    public static String getDid() {
        return did;
    }
}
