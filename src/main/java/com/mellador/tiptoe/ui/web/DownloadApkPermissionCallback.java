/*
 * Starts a background download of a URL the page asked for, once the storage permissions requested
 * in BrowserFragment.onDownloadRequest are granted. It uses the fragment's host activity to build
 * and start the service intent.
 */
package com.mellador.tiptoe.ui.web;

import android.content.Intent;

import com.flqy.baselibrary.utils.ToastUtils;
import com.mellador.tiptoe.common.PermissionCallback;
import com.mellador.tiptoe.common.utils.Utils;
import com.mellador.tiptoe.upgrade.DownLoadApkService;

class DownloadApkPermissionCallback extends PermissionCallback<Boolean> {
    final BrowserFragment fragment;
    final String url;

    @Override
    public void accept(Boolean allGranted) {
        // On denial nothing starts and the page gets no notice.
        if (allGranted) {
            // The service gets the file name derived from the URL and the URL itself under the
            // extras fileName and downloadurl.
            String fileName = Utils.getFileNameFromUrl(url);
            Intent intent = new Intent(fragment.getHostActivity(), DownLoadApkService.class);
            intent.putExtra("fileName", fileName);
            intent.putExtra("downloadurl", url);
            fragment.getHostActivity().startService(intent);
            ToastUtils.show("正在为你下载，请稍候");
        }
    }

    DownloadApkPermissionCallback(final BrowserFragment fragment, final String url) {
        super();
        this.fragment = fragment;
        this.url = url;
    }
}
