// Stand-in for the app's base library (com.flqy.baselibrary, not served): an empty view as tall
// as the status bar.
package com.flqy.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.flqy.baselibrary.utils.ScreenUtils;

public class StatusBarView extends View {
    public StatusBarView(Context context) {
        this(context, null);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), ScreenUtils.getStatusBarHeight(getContext()));
    }
}
