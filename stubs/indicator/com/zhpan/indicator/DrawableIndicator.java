// Stand-in for the zhpan page indicator (not served by any registry): the calls the tone panel makes.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * A row of dots, one per page of a ViewPager2, the current one drawn with the checked drawable.
 * An endless pager (more than one real page reported as a huge count) is not told apart here.
 */
public class DrawableIndicator extends View {
    private Drawable normal;
    private Drawable checked;
    private int gap;
    private ViewPager2 pager;
    private int pageCount;
    private int current;

    public DrawableIndicator(Context context) {
        super(context);
    }

    public DrawableIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableIndicator setIndicatorDrawable(int normalRes, int checkedRes) {
        normal = ContextCompat.getDrawable(getContext(), normalRes);
        checked = ContextCompat.getDrawable(getContext(), checkedRes);
        return this;
    }

    public DrawableIndicator setIndicatorGap(int gap) {
        this.gap = gap;
        return this;
    }

    public void setupWithViewPager(ViewPager2 pager) {
        this.pager = pager;
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        notifyDataChanged();
    }

    /** Reads the page count again, after the pager's data changed. */
    public void notifyDataChanged() {
        RecyclerView.Adapter<?> adapter = pager == null ? null : pager.getAdapter();
        pageCount = adapter == null ? 0 : adapter.getItemCount();
        current = pager == null ? 0 : pager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    private int dotSize() {
        return normal == null ? 0 : Math.max(normal.getIntrinsicWidth(), 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = dotSize();
        setMeasuredDimension(resolveSize(pageCount > 1 ? size * 8 : 0, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = dotSize();
        if (pageCount <= 1 || size == 0) return;
        int visible = Math.min(pageCount, Math.max(1, (getWidth() + gap) / (size + gap)));
        int left = (getWidth() - visible * size - (visible - 1) * gap) / 2;
        for (int i = 0; i < visible; i++) {
            Drawable d = i == current % visible ? checked : normal;
            if (d == null) continue;
            d.setBounds(left, 0, left + size, size);
            d.draw(canvas);
            left += size + gap;
        }
    }
}
