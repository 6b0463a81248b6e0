// Small replacement for AMap location (not served here) that hands on to the framework's
// LocationManager: startLocation answers with the freshest last-known fix, else waits for one update
// from the first enabled provider. Failures come as an AMapLocation with its error code set.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private LocationListener pending;

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Each call delivers at most one result and then stops listening, unlike AMap's client, which
     * by default keeps sending fixes at an interval until stopLocation.
     */
    public void startLocation() {
        if (manager == null) {
            deliver(new AMapLocation("none", AMapLocation.ERROR_CODE_FAILURE_LOCATION));
            return;
        }
        try {
            Location best = null;
            List<String> providers = manager.getProviders(true);
            for (String provider : providers) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) best = last;
            }
            if (best != null) {
                deliver(new AMapLocation(best));
                return;
            }
            if (providers.isEmpty()) {
                deliver(new AMapLocation("none", AMapLocation.ERROR_CODE_FAILURE_LOCATION));
                return;
            }
            pending = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    stopLocation();
                    deliver(new AMapLocation(location));
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            manager.requestLocationUpdates(providers.get(0), 0L, 0f, pending, Looper.getMainLooper());
        } catch (SecurityException e) {
            deliver(new AMapLocation("none", AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION));
        }
    }

    public void stopLocation() {
        if (pending != null && manager != null) {
            manager.removeUpdates(pending);
        }
        pending = null;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(AMapLocation location) {
        main.post(() -> {
            if (listener != null) listener.onLocationChanged(location);
        });
    }
}
