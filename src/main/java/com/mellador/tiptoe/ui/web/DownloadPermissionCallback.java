/*
 * Starts the APK download service for a link once storage permission resolves: it is built with
 * the browser activity and the URL, and on grant passes a file name taken from the URL and the URL
 * itself as extras.
 */
package com.mellador.tiptoe.ui.web;

import android.content.Intent;

import com.flqy.baselibrary.utils.ToastUtils;
import com.mellador.tiptoe.common.PermissionCallback;
import com.mellador.tiptoe.common.utils.Utils;
import com.mellador.tiptoe.upgrade.DownLoadApkService;

class DownloadPermissionCallback extends PermissionCallback<Boolean> {
    final SimpleBrowserActivity activity;
    final String url;

    @Override
    public void accept(Boolean allGranted) {
        // A denied request ends here silently, with no service started and no toast.
        if (!allGranted) return;
        String fileName = Utils.getFileNameFromUrl(url);
        Intent intent = new Intent(activity, DownLoadApkService.class);
        intent.putExtra("fileName", fileName);
        intent.putExtra("downloadurl", url);
        activity.startService(intent);
        ToastUtils.show("正在为你下载，请稍候");
    }

    DownloadPermissionCallback(final SimpleBrowserActivity activity, final String url) {
        super();
        this.activity = activity;
        this.url = url;
    }
}
