package com.mellador.tiptoe.common.manager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.blankj.utilcode.util.Utils;

/**
 * One location request at a time over AMap location: the listener gets the fix or hears that none
 * could be had.
 */
public class LocationHelper {

    public interface LocationListener {
        void onLocationChanged(AMapLocation location);

        void onLocationFailed();
    }

    private AMapLocationClient client;

    public void requestLocation(LocationListener listener) {
        stopLocation();
        client = new AMapLocationClient(Utils.getApp());
        client.setLocationListener(location -> {
            if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                listener.onLocationChanged(location);
            } else {
                listener.onLocationFailed();
            }
        });
        client.startLocation();
    }

    public void stopLocation() {
        if (client != null) {
            client.onDestroy();
            client = null;
        }
    }
}
