package com.mellador.tiptoe.ui.web;

import com.google.gson.Gson;
import com.mellador.tiptoe.common.PermissionCallback;
import com.mellador.tiptoe.common.entity.ResultEntity;
import com.mellador.tiptoe.common.jsbridge.JsBridge.JsCallback;

class AlbumPermissionCallback extends PermissionCallback<Boolean> {
    final SimpleBrowserActivity activity;
    final JsCallback jsCallback;

    @Override
    public void accept(Boolean aBoolean) {
        ResultEntity entity = new ResultEntity(aBoolean ? 200 : 501);
        jsCallback.onCallBack(new Gson().toJson(entity));
    }

    AlbumPermissionCallback(final SimpleBrowserActivity activity, final JsCallback jsCallback) {
        super();
        this.activity = activity;
        this.jsCallback = jsCallback;
    }
}
