// Stand-in for the app's base library (com.flqy.baselibrary, not served): a "3/10" page counter
// for a ViewPager.
package com.flqy.baselibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

public class PagerIndicator extends AppCompatTextView {
    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void setViewPager(ViewPager pager) {
        show(pager, pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                show(pager, position);
            }
        });
    }

    private void show(ViewPager pager, int position) {
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        setText(count == 0 ? "" : (position + 1) + "/" + count);
    }
}
