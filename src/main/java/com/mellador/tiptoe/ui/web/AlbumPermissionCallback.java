package com.mellador.tiptoe.ui.web;

import com.google.gson.Gson;
import com.mellador.tiptoe.common.PermissionCallback;
import com.mellador.tiptoe.common.entity.ResultEntity;
import com.mellador.tiptoe.common.jsbridge.JsBridge;

class AlbumPermissionCallback extends PermissionCallback<Boolean> {
    final BrowserFragment fragment;
    final JsBridge.JsCallback callback;

    @Override
    public void accept(Boolean granted) {
        ResultEntity entity = new ResultEntity(granted ? 200 : 501);
        callback.respond(new Gson().toJson(entity));
    }

    AlbumPermissionCallback(final BrowserFragment fragment, final JsBridge.JsCallback jsCallback) {
        super();
        this.fragment = fragment;
        callback = jsCallback;
    }
}
