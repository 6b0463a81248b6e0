// Stand-in for the app's base library (com.flqy.baselibrary, not served): small view helpers.
package com.flqy.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {
    public static View findView(View parent, int id) {
        return parent.findViewById(id);
    }

    public static View inflate(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtils.getStatusBarHeight(context);
    }

    public static void fitStatusBar(Activity activity, View view) {
        ScreenUtils.fitStatusBar(view);
    }
}
