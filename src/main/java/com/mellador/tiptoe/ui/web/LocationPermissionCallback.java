/*
 * Turns the outcome of a location permission request into a JSON reply for the page's JavaScript.
 * A host creates it with its own constructor and hands it to a Permissions subscribe call. When
 * the answer arrives, accept wraps the code in a ResultEntity and sends it through the stored
 * callback.
 */
package com.mellador.tiptoe.ui.web;

import com.google.gson.Gson;
import com.mellador.tiptoe.common.PermissionCallback;
import com.mellador.tiptoe.common.entity.ResultEntity;
import com.mellador.tiptoe.common.jsbridge.JsBridge.JsCallback;

/** Answers the page's permission request: 200 when granted, 501 when not. Serves both web hosts. */
class LocationPermissionCallback extends PermissionCallback<Boolean> {
    /**
     * Exactly one of fragment and activity is non-null, set by whichever constructor ran; accept
     * reads only jsCallback.
     */
    final BrowserFragment fragment;
    final SimpleBrowserActivity activity;
    final JsCallback jsCallback;

    @Override
    public void accept(Boolean granted) {
        // Only the code is sent; no coordinates are fetched here, unlike
        // BrowserFragment.getLocation.
        ResultEntity entity = new ResultEntity(granted ? 200 : 501);
        jsCallback.onCallBack(new Gson().toJson(entity));
    }

    LocationPermissionCallback(final BrowserFragment fragment, final JsCallback jsCallback) {
        super();
        this.fragment = fragment;
        this.activity = null;
        this.jsCallback = jsCallback;
    }

    LocationPermissionCallback(final SimpleBrowserActivity activity, final JsCallback jsCallback) {
        super();
        this.fragment = null;
        this.activity = activity;
        this.jsCallback = jsCallback;
    }
}
