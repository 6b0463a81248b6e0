/*
 * Gets the device position from the GPS and network providers through RxJava and turns it into an
 * address with the platform geocoder. requestSingleUpdate is the shared building block: it
 * registers a listener for one fix and bridges it into an emitter. locateObservable merges raw
 * fixes from both providers. locate also geocodes each fix off the main thread, takes the first
 * address within 3000 ms, converts its coordinates, stores it on the user and reports it to the
 * listener. reverseGeocodeAsync geocodes a given point on its own. The location manager is created
 * when first needed and dropped by release, which also disposes a pending locate.
 */
package com.mellador.tiptoe.common.manager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.flqy.baselibrary.utils.LogUtils;
import com.mellador.tiptoe.App;
import com.mellador.tiptoe.common.PermissionCallback;
import com.mellador.tiptoe.common.User;
import com.mellador.tiptoe.common.entity.AddressInfo;
import com.mellador.tiptoe.common.entity.LatLng;
import com.mellador.tiptoe.common.utils.CoordinateConverter;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LocationFinder {
    private static final String TAG = "LocationFinder";
    /**
     * Null until the first locate or locateObservable and again after release; each of those two
     * calls recreates it when null.
     */
    private LocationManager locationManager;
    /**
     * The subscription of the latest locate, kept so that the next locate or release can dispose
     * it.
     */
    private Disposable disposable;
    /**
     * Written only by selectBestProvider.
     */
    private String bestProvider;
    /**
     * Replaced on each locate and read when the result arrives, so results go to the listener of
     * the latest call.
     */
    private AddressListener listener;

    /**
     * Makes up to retries + 1 geocoder calls, because only an IOException triggers another try. With
     * 20, a failing service is asked 21 times. A null or empty result returns null at once without
     * retrying.
     */
    private Address reverseGeocode(LatLng latLng, int retries) {
        // Built with the application context and the default locale on every call, including each
        // retry.
        Geocoder geocoder = new Geocoder(App.getInstance());
        List<Address> addresses;
        try {
            addresses = geocoder.getFromLocation(latLng.getLatitude(), latLng.getLongitude(), 1);
            if (addresses != null && addresses.size() > 0) {
                return addresses.get(0);
            }
        } catch (IOException e) {
            if (retries > 0) {
                return reverseGeocode(latLng, retries - 1);
            }
        }
        return null;
    }

    private void selectBestProvider() {
        List<String> providers = locationManager.getProviders(true);
        for (String provider : providers) {

        }
        // getBestProvider with enabledOnly false may name a provider that is switched off; the
        // name lands in bestProvider.
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(true);
        criteria.setBearingRequired(false);
        criteria.setSpeedRequired(false);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        bestProvider = locationManager.getBestProvider(criteria, false);
    }

    private void initLocationManager() {
        locationManager = (LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE);
        // When GPS is off, the system location settings screen is opened; NEW_TASK is needed
        // because it starts from the application context, not an activity. Locating goes on
        // without waiting for the user.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getInstance().startActivity(intent);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void reverseGeocodeAsync(LatLng latLng, int retryCount, GeocodeCallback callback) {
        // Geocoding runs off the main thread, and onPostExecute delivers to the callback on the
        // main thread. retryCount means the same as retries in reverseGeocode.
        new AsyncTask<LatLng, Void, Address>() {
            @Override
            protected Address doInBackground(LatLng... latLngs) {
                return reverseGeocode(latLngs[0], retryCount);
            }

            @Override
            protected void onPostExecute(Address address) {
                super.onPostExecute(address);
                if (address != null) {
                    callback.onSuccess(address);
                } else {
                    callback.onFailure();
                }
            }
        }.execute(latLng);
    }

    @SuppressLint("MissingPermission")
    private void requestSingleUpdate(final String type, final ObservableEmitter<Location> emitter, boolean throwWhenNull) {
        // Kept here, so that the listener still comes off after release() drops the field.
        final LocationManager manager = locationManager;
        try {
            final LocationListener locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // A fix is emitted and the stream completed, so each emitter yields at most
                    // one location.
                    if (location != null) {
                        emitter.onNext(location);
                        emitter.onComplete();
                    } else if (throwWhenNull) {
                        emitter.onError(new NullPointerException("location receive null"));
                        emitter.onComplete();
                    }
                    // Removed after the first callback, whatever it carried, so a null fix also
                    // ends listening.
                    if (manager != null) {
                        manager.removeUpdates(this);
                    }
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
            // Zero minimum time and distance ask for the first fix as soon as one is available;
            // with no Looper given, the calling thread must have one.
            manager.requestLocationUpdates(type, 0, 0, locationListener);
            // A timeout or dispose before the first fix takes the listener off as well.
            emitter.setCancellable(() -> manager.removeUpdates(locationListener));
        } catch (Throwable throwable) {
            if (throwWhenNull) {
                emitter.onError(throwable);
                emitter.onComplete();
            }
        }
    }

    /**
     * Emits raw fixes, at most one per provider, with no geocoding, timeout or permission check.
     * The subscribing thread needs a Looper.
     */
    public Observable<Location> locateObservable() {
        if (locationManager == null) {
            initLocationManager();
        }
        // true when the network provider exists (or the provider list is unavailable)
        boolean networkProviderAvailable = true;
        {
            try {
                List<String> providers = locationManager.getAllProviders();
                if (providers != null) {
                    networkProviderAvailable = false;
                    for (String provider : providers) {
                        if (TextUtils.equals(provider, LocationManager.NETWORK_PROVIDER)) {
                            networkProviderAvailable = true;
                            break;
                        }
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        final boolean finalNetworkProviderAvailable = networkProviderAvailable;
        // GPS problems become errors only when no network provider is there to fall back on; with
        // one, a failed GPS just stays silent.
        Observable<Location> gpsObservable = Observable.create(emitter -> requestGpsLocation(finalNetworkProviderAvailable, emitter));
        if (networkProviderAvailable) {
            Observable<Location> networkObservable = Observable.create(this::requestNetworkLocation);
            // merge forwards fixes from both sources and ends with an error if either source
            // errors.
            gpsObservable = Observable.merge(gpsObservable, networkObservable);
        }
        return gpsObservable;
    }

    private void requestGpsLocation(boolean networkProviderAvailable, ObservableEmitter<Location> emitter) throws Exception {
        requestSingleUpdate(LocationManager.GPS_PROVIDER, emitter, !networkProviderAvailable);
    }

    private void requestNetworkLocation(ObservableEmitter<Location> emitter) throws Exception {
        requestSingleUpdate(LocationManager.NETWORK_PROVIDER, emitter, false);
    }

    /**
     * If neither fine nor coarse permission is granted, onFailure is called at once on the calling
     * thread.
     */
    public void locate(AddressListener locationListener) {
        listener = locationListener;
        // A pending locate is dropped, so its result can't reach the new listener.
        if (disposable != null) {
            disposable.dispose();
        }
        if (locationManager == null) {
            initLocationManager();
        }
        if (ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // true when the network provider exists (or the provider list is unavailable)
            boolean networkProviderAvailable = true;
            {
                try {
                    // Same provider probe as in locateObservable.
                    List<String> providers = locationManager.getAllProviders();
                    if (providers != null) {
                        networkProviderAvailable = false;
                        for (String provider : providers) {
                            if (TextUtils.equals(provider, LocationManager.NETWORK_PROVIDER)) {
                                networkProviderAvailable = true;
                                break;
                            }
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            // The geocoder blocks, so it runs off the main thread; a fix without an address gives
            // nothing and leaves the answer to the other provider.
            Observable<Address> gpsObservable = Observable.<Location>create(e -> requestGpsFix(e))
                    .flatMapMaybe(location -> Maybe.fromCallable(() -> geocodeGpsLocation(location)).subscribeOn(Schedulers.io()));
            // Without a network provider only GPS can answer, and if it stays silent the timeout
            // decides.
            if (networkProviderAvailable) {
                Observable<Address> networkObservable = Observable.<Location>create(e -> requestNetworkFix(e))
                        .flatMapMaybe(location -> Maybe.fromCallable(() -> geocodeNetworkLocation(location)).subscribeOn(Schedulers.io()));
                gpsObservable = Observable.merge(gpsObservable, networkObservable);
            }
            // Subscribing on the main thread matters because requestLocationUpdates without a
            // Looper argument needs a thread with a Looper. Only the first address is reported;
            // when none comes within 3000 ms of subscription, onError reports failure.
            gpsObservable.subscribeOn(AndroidSchedulers.mainThread())
                    .timeout(3000, TimeUnit.MILLISECONDS)
                    .firstOrError().toObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PermissionCallback<Address>() {
                        @Override
                        public void accept(Address address) {
                            if (address != null) {
                                AddressInfo addressInfo = new AddressInfo();
                                // The geocoder's coordinates are converted to GCJ-02 before
                                // storing; the returned array holds latitude at index 0 and
                                // longitude at index 1.
                                double[] amapLatLng = CoordinateConverter.wgs84ToGcj02(address.getLatitude(), address.getLongitude());
                                addressInfo.setLatitude(amapLatLng[0]);
                                addressInfo.setLongitude(amapLatLng[1]);
                                addressInfo.setCity(address.getLocality());
                                addressInfo.setProvince(address.getAdminArea());
                                addressInfo.setDistrict(address.getSubLocality());
                                addressInfo.setCountryCode(address.getCountryCode());
                                addressInfo.setCountry(address.getCountryName());
                                // The short address prefers the feature name, then the street,
                                // then the first full address line.
                                if (!TextUtils.isEmpty(address.getFeatureName())) {
                                    addressInfo.setAddress(address.getFeatureName());
                                } else if (!TextUtils.isEmpty(address.getThoroughfare())) {
                                    addressInfo.setAddress(address.getThoroughfare());
                                } else {
                                    addressInfo.setAddress(address.getAddressLine(0));
                                }
                                LogUtils.d(TAG, address.getCountryCode() + "");
                                LogUtils.d(TAG, address.getCountryName() + "");
                                LogUtils.d(TAG, address.getAdminArea() + "");
                                LogUtils.d(TAG, address.getLocality() + "");
                                LogUtils.d(TAG, address.getSubLocality() + "");
                                LogUtils.d(TAG, address.getFeatureName() + "");
                                LogUtils.d(TAG, address.getThoroughfare() + "");
                                LogUtils.d(TAG, address.getAddressLine(0) + "");
                                LogUtils.d(TAG, address.getLatitude() + "");
                                LogUtils.d(TAG, address.getLongitude() + "");
                                // The address is stored on the user before the listener hears of
                                // it.
                                User.get().storeLocation(addressInfo);
                                if (listener != null) {
                                    listener.onSuccess(addressInfo);
                                }
                            } else {
                                if (listener != null)
                                    listener.onFailure();
                            }
                        }

                        // A timeout, an error from the merged stream, or firstOrError finding no
                        // item all end here as onFailure.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (listener != null)
                                listener.onFailure();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            // Kept so that a later locate or release can cancel; disposing also
                            // runs each emitter's cancellable, which removes its listener.
                            disposable = d;
                        }
                    });
        } else {
            // Goes to the argument, which is the listener just stored in the field.
            locationListener.onFailure();
        }
    }

    /**
     * Unlike locateObservable, GPS here never errors, even without a network provider; a failure
     * is left to the 3000 ms timeout.
     */
    private void requestGpsFix(ObservableEmitter<Location> emitter) throws Exception {
        requestSingleUpdate(LocationManager.GPS_PROVIDER, emitter, false);
    }

    private Address geocodeGpsLocation(Location location) {
        if (location != null) {
            // With 20 retries, one fix can lead to up to 21 geocoder calls, all on an io thread.
            return reverseGeocode(new LatLng(location.getLatitude(), location.getLongitude()), 20);
        }
        return null;
    }

    private void requestNetworkFix(ObservableEmitter<Location> emitter) throws Exception {
        requestSingleUpdate(LocationManager.NETWORK_PROVIDER, emitter, false);
    }

    private Address geocodeNetworkLocation(Location location) {
        if (location != null) {
            return reverseGeocode(new LatLng(location.getLatitude(), location.getLongitude()), 20);
        }
        return null;
    }

    /**
     * Disposal happens only while a manager is held, so a second release does nothing. The next
     * locate creates a new manager.
     */
    public void release() {
        if (locationManager != null) {
            locationManager = null;
            if (disposable != null) {
                disposable.dispose();
            }
        }
    }

    /**
     * Calls from locate arrive on the main thread, because of observeOn.
     */
    public interface AddressListener {
        void onSuccess(AddressInfo addressInfo);

        void onFailure();
    }

    /**
     * Called on the main thread from onPostExecute.
     */
    public interface GeocodeCallback {
        void onSuccess(Address address);

        void onFailure();
    }
}
