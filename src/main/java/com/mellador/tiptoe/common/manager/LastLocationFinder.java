/*
 * Resolves the device's province and city once and stores them on the app object.
 * findLastKnownLocation registers one shared listener with the network and GPS providers and
 * returns the newer of their cached last-known fixes. The first non-null fix that reaches the
 * listener is reverse geocoded, its names are stripped of a suffix character and saved, and
 * stopUpdates then unregisters the listener and clears the manager and context. After that the
 * instance holds no manager, so each instance serves a single lookup.
 */
package com.mellador.tiptoe.common.manager;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.flqy.baselibrary.utils.LogUtils;
import com.mellador.tiptoe.App;
import com.mellador.tiptoe.common.User;

import java.util.List;
import java.util.Locale;

/**
 * 一次获取获取最新定位地点
 */
public class LastLocationFinder {
    /**
     * Shared by both providers, so whichever delivers a fix first decides the stored place;
     * stopUpdates then removes it from both.
     */
    LocationListener locationListener = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                // Empty or failed geocoding leaves both names as empty strings, and those empty
                // strings are still stored.
                List<Address> addList = getAddresses(location);
                String city = "";
                String province = "";
                if (addList != null && addList.size() > 0) {
                    // An address often lacks its locality or admin area; that part stays empty.
                    if (addList.get(0).getLocality() != null) {
                        city = addList.get(0).getLocality();
                    }
                    if (addList.get(0).getAdminArea() != null) {
                        province = addList.get(0).getAdminArea();
                    }
                }
                // replace drops every occurrence of the character, not only a trailing one.
                App.getInstance().setProvince(province.replace("省", ""));
                App.getInstance().setCity(city.replace("市", ""));
                LogUtils.log("省份:" + province + "\n城市:" + city + "\n精度:" + location.getLongitude()
                        + "\n纬度:" + location.getLatitude() + "\n定位方式:" + location.getProvider());
                if (User.get().isLogged()) {

                }
                stopUpdates();
            } else {
                // A null fix is only logged; the listener stays registered until a non-null fix
                // arrives.
                LogUtils.log("获取不到数据");
            }
        }
    };
    private Context context;
    private LocationManager locationManager;

    public LastLocationFinder(Context mContext) {
        context = mContext;
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Asks the geocoder for at most one match in the default locale. Returns null for a null
     * location or when the geocoder throws; otherwise the list may be empty.
     */
    public List<Address> getAddresses(Location location) {
        Geocoder geocoder = null;
        List<Address> addList = null;

        if (location != null) {
            try {
                geocoder = new Geocoder(context, Locale.getDefault());
                addList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return addList;
    }

    public Location findLastKnownLocation() {
        Location gpsLocation;
        Location networkLocation;
        // Without fine location permission nothing is registered and null is returned, even when
        // coarse permission is granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        if (isNetworkEnabled()) {
            // Registers with a minimum interval of 2000 ms and a minimum distance of 10000 m, then
            // reads the provider's cached fix, which may be null.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 10000, locationListener);
            networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } else {
            networkLocation = null;
        }
        if (isGpsEnabled()) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 10000, locationListener);
            gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } else {
            gpsLocation = null;
        }

        // With only one cached fix, that one is returned; with none, null.
        if (gpsLocation == null && networkLocation == null)
            return null;
        else if (gpsLocation != null && networkLocation != null) {
            // The more recent fix wins: with GPS at time 1000 and network at 2000, network is
            // returned, and on equal times GPS is returned.
            if (gpsLocation.getTime() < networkLocation.getTime())
                return networkLocation;
            else
                return gpsLocation;
        } else if (gpsLocation == null)
            return networkLocation;
        else
            return gpsLocation;
    }

    /**
     * After this, the instance has no manager, context or listener left, so it cannot register for
     * updates again.
     */
    public void stopUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        locationListener = null;
        locationManager = null;
        context = null;
    }

    private boolean isGpsEnabled() {
        return locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private boolean isNetworkEnabled() {
        return locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
