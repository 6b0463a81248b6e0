package service;

import android.app.ActivityManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.util.List;
import java.util.Locale;

/**
 * Tells whether one of the app's own services runs, named by a tag such as "keyboard" or
 * "keyboard_hand" (the floating-ball services). The tag matches a service whose class name, without
 * underscores and case, contains it.
 */
public final class ServiceUtils {

    private ServiceUtils() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(String tag) {
        if (tag == null || tag.isEmpty()) return false;
        Context context = Utils.getApp();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) return false;
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) return false;
        String key = tag.replace("_", "").toLowerCase(Locale.ROOT);
        for (ActivityManager.RunningServiceInfo info : services) {
            if (!context.getPackageName().equals(info.service.getPackageName())) continue;
            String name = info.service.getShortClassName();
            name = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            if (name.contains(key)) return true;
        }
        return false;
    }
}
