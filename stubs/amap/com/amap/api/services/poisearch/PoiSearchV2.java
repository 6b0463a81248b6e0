// Small replacement for AMap POI search (not served here) that hands on to the framework's Geocoder:
// a search around a point asks for the addresses there, a keyword search asks for places of that
// name in the query's city. Results come on the main thread, one page of the query's size.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class PoiSearchV2 {
    private static Geocoder geocoder;

    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearchV2(Context context, Query query) throws AMapException {
        if (!Geocoder.isPresent()) throw new AMapException("no geocoder on this device");
        geocoder(context);
        this.query = query;
    }

    /** The app's one geocoder (Robolectric tests give it results through its shadow). */
    public static synchronized Geocoder geocoder(Context context) {
        if (geocoder == null) geocoder = new Geocoder(context.getApplicationContext());
        return geocoder;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        final SearchBound b = bound;
        new Thread(() -> {
            int code = AMapException.CODE_AMAP_SUCCESS;
            ArrayList<PoiItemV2> page = new ArrayList<>();
            try {
                List<Address> found = find(q, b);
                int from = Math.max(0, q.pageNum - 1) * q.pageSize;
                for (int i = from; i < Math.min(found.size(), from + q.pageSize); i++) page.add(toPoi(found.get(i)));
            } catch (Exception e) {
                code = AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR;
            }
            final PoiResultV2 result = code == AMapException.CODE_AMAP_SUCCESS ? new PoiResultV2(q, page) : null;
            final int rCode = code;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) listener.onPoiSearched(result, rCode);
            });
        }).start();
    }

    private static List<Address> find(Query q, SearchBound b) throws Exception {
        int max = Math.max(1, q.pageNum) * q.pageSize;
        if (TextUtils.isEmpty(q.queryString) && b != null) {
            List<Address> at = geocoder.getFromLocation(b.center.getLatitude(), b.center.getLongitude(), max);
            return at == null ? new ArrayList<>() : at;
        }
        String name = TextUtils.isEmpty(q.queryString) ? q.city : q.city + " " + q.queryString;
        final List<Address> out = new ArrayList<>();
        final String[] error = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        geocoder.getFromLocationName(name, max, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                out.addAll(addresses);
                done.countDown();
            }

            @Override
            public void onError(String message) {
                error[0] = message == null ? "geocoder failed" : message;
                done.countDown();
            }
        });
        done.await();
        if (error[0] != null) throw new AMapException(error[0]);
        return out;
    }

    private static PoiItemV2 toPoi(Address a) {
        String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
        LatLonPoint point = a.hasLatitude() && a.hasLongitude() ? new LatLonPoint(a.getLatitude(), a.getLongitude()) : null;
        return new PoiItemV2(a.getFeatureName(), line, point);
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResultV2 result, int rCode);

        void onPoiItemSearched(PoiItemV2 item, int rCode);
    }

    /** What to look for (keyword, category) in which city, and which page of what size. */
    public static class Query {
        private final String queryString;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        /**
         * The category argument ctgr is ignored in this stub, unlike AMap, which narrows the
         * search to that POI type.
         */
        public Query(String queryString, String ctgr, String city) {
            this.queryString = queryString;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /** Search around a point (the geocoder answers nearest first; radius and sort are its own). */
    public static class SearchBound {
        private final LatLonPoint center;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
        }
    }
}
