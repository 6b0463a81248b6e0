// Stand-in for the OAID device-id library (Android_CN_OAID, not served): a client id kept in
// the app's preferences, and no OAID (this device has no OAID provider).
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceIdentifier {
    private static String clientId = "";

    /** Loads or makes the client id; called once consent is given. */
    public static void register(Application application) {
        SharedPreferences prefs = application.getSharedPreferences("device_identifier", 0);
        String id = prefs.getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("client_id", id).apply();
        }
        clientId = id;
    }

    /** Empty until register has run. */
    public static String getClientId() {
        return clientId;
    }

    public static String getOAID() {
        return "";
    }
}
