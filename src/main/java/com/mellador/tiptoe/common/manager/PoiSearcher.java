package com.mellador.tiptoe.common.manager;

import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.flqy.baselibrary.utils.LogUtils;
import com.mellador.tiptoe.App;
import com.mellador.tiptoe.common.entity.AddressInfo;

import java.util.ArrayList;
import java.util.ListIterator;

public class PoiSearcher implements PoiSearchV2.OnPoiSearchListener {
    private PoiSearchV2 poiSearch;
    private PoiSearchListener resultListener;
    private PoiSearchV2.Query query;

    public interface PoiSearchListener {
        void onSearchSuccess(ArrayList<PoiItemV2> items);

        void onSearchFailed();

        void onSearchEmpty();
    }

    /**
     * Removes, in place, items whose title or snippet is empty. The caller's list is changed and
     * returned.
     */
    private ArrayList<PoiItemV2> filterValidItems(ArrayList<PoiItemV2> items) {
        ListIterator<PoiItemV2> iterator = items.listIterator();
        while (iterator.hasNext()) {
            PoiItemV2 item = iterator.next();
            if (TextUtils.isEmpty(item.getTitle()) || TextUtils.isEmpty(item.getSnippet())) {
                iterator.remove();
            }
        }
        return items;
    }

    @Override
    public void onPoiSearched(PoiResultV2 poiResult, int resultCode) {
        LogUtils.log("poi", "result:" + poiResult + ",code" + resultCode);
        // Any code other than success is reported as a failure.
        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null && poiResult.getQuery() != null) {
                // A result whose query differs from the latest query counts as a failure, so only
                // the most recent searchPoi can succeed.
                if (poiResult.getQuery().equals(query)) {
                    ArrayList<PoiItemV2> items = filterValidItems(poiResult.getPois());
                    // An empty list after filtering reports onSearchEmpty rather than success.
                    if (items.size() > 0) {
                        if (resultListener != null) {
                            resultListener.onSearchSuccess(items);
                        }
                    } else {
                        if (resultListener != null) {
                            resultListener.onSearchEmpty();
                        }
                    }
                } else {
                    if (resultListener != null) {
                        resultListener.onSearchFailed();
                    }
                }
            } else {
                if (resultListener != null) {
                    resultListener.onSearchFailed();
                }
            }
        } else {
            if (resultListener != null) {
                resultListener.onSearchFailed();
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItemV2 poiItemV2, int resultCode) {

    }

    public void searchNearby(AddressInfo addressInfo, int page, PoiSearchListener listener) {
        searchPoi(addressInfo, page, "", "", listener);
    }

    public void searchPoi(AddressInfo addressInfo, int page, String keyword, String type, PoiSearchListener listener) {
        if (keyword == null) {
            keyword = "";
        }
        if (type == null) {
            type = "";
        }
        LatLonPoint llp = null;
        // When either coordinate is 0, no LatLonPoint is built and the bound is not set.
        if (addressInfo.getLatitude() != 0 && addressInfo.getLongitude() != 0) {
            llp = new LatLonPoint(addressInfo.getLatitude(), addressInfo.getLongitude());
        }
        // Without a city code, a fixed city name is used. The page size is 20.
        query = new PoiSearchV2.Query(keyword, type, TextUtils.isEmpty(addressInfo.getCityCode()) ? "深圳" : addressInfo.getCityCode());
        query.setPageSize(20);
        query.setPageNum(page);
        // Each call replaces the query and the listener, so results go only to the latest caller.
        resultListener = listener;
        try {
            poiSearch = new PoiSearchV2(App.getInstance(), query);
        } catch (AMapException e) {
            e.printStackTrace();
            // Without a search for this query there is nothing to run: the caller hears of it.
            if (resultListener != null) {
                resultListener.onSearchFailed();
            }
            return;
        }
        poiSearch.setOnPoiSearchListener(this);
        if (llp != null) {
            poiSearch.setBound(new PoiSearchV2.SearchBound(llp, 25000, true));
        }
        poiSearch.searchPOIAsyn();
    }
}
