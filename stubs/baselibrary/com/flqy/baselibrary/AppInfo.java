// Stand-in for the app's base library (com.flqy.baselibrary, not served): app and device facts
// read from the Android framework.
package com.flqy.baselibrary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

public class AppInfo {
    private static final AppInfo INSTANCE = new AppInfo();

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    private Context context() {
        return BaseApp.getContext();
    }

    private PackageInfo packageInfo() {
        try {
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new PackageInfo();
        }
    }

    public int getVersionCode() {
        return (int) packageInfo().getLongVersionCode();
    }

    public String getVersionName() {
        String name = packageInfo().versionName;
        return name == null ? "" : name;
    }

    public String getAppName() {
        return String.valueOf(context().getApplicationInfo().loadLabel(context().getPackageManager()));
    }

    /** Android has answered this fixed address to apps since 6.0. */
    public String getMacAddress() {
        return "02:00:00:00:00:00";
    }

    @SuppressLint("HardwareIds")
    public String getMobileCode() {
        return Build.FINGERPRINT;
    }

    public String getMobileModel() {
        return Build.MODEL;
    }

    public String getMobileCtSys() {
        return "Android";
    }

    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    @SuppressLint("HardwareIds")
    public String getAndroidId() {
        return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Apps may no longer read the IMEI; the library gives an empty one. */
    public String getImei() {
        return "";
    }

    /** The store channel, from the manifest's CHANNEL meta-data ("official" without one). */
    public String getChannelCode() {
        try {
            ApplicationInfo info = context().getPackageManager()
                    .getApplicationInfo(context().getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("CHANNEL") != null) {
                return info.metaData.getString("CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "official";
    }
}
