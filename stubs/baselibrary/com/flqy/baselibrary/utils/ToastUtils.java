// Stand-in for the app's base library (com.flqy.baselibrary, not served): short toasts.
package com.flqy.baselibrary.utils;

import android.widget.Toast;

import com.flqy.baselibrary.BaseApp;

public class ToastUtils {
    public static void show(String msg) {
        Toast.makeText(BaseApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
