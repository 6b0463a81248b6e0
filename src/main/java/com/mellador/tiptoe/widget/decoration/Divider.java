/*
 * Draws a coloured line dividerHeight tall below each item and reserves that height in each item's
 * bottom offset. getItemOffsets caches the item count from the RecyclerView state. drawHorizontal
 * reads that cached count to skip the last item's line when drawBottomLine is false, so it depends
 * on offsets having been computed first.
 */
package com.mellador.tiptoe.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mellador.tiptoe.App;
import com.mellador.tiptoe.R;

public class Divider extends RecyclerView.ItemDecoration {
    private int dividerHeight;
    private Drawable dividerDrawable;
    /**
     * 是否绘制顶部的分割线。默认不需要
     */
    private boolean drawTopLine = false;
    /**
     * 是否绘制底部的分割线。默认需要
     */
    private boolean drawBottomLine = true;
    private int leftMargin;
    private int rightMargin;
    /**
     * Written in getItemOffsets and read in drawHorizontal; it stays 0 until the first offsets
     * pass.
     */
    private int itemCount;
    public Divider(int dividerHeight) {
        this(dividerHeight, R.color.divider_color, 0, 0);
    }

    public Divider(int dividerHeight, int dividerColorResId, int leftMargin, int rightMargin) {
        this.dividerHeight = dividerHeight;
        // The colour resource is resolved once, through the App instance, into a solid
        // ColorDrawable.
        dividerDrawable = new ColorDrawable(App.getInstance().getResources().getColor(dividerColorResId));
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        itemCount = state.getItemCount();
        // Falls back to -1 when the view has no RecyclerView.LayoutParams. For a non-empty list,
        // -1 never equals itemCount - 1, so such a view keeps its bottom offset.
        int layoutPosition = view.getLayoutParams() != null && view.getLayoutParams() instanceof RecyclerView.LayoutParams
                ? ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition() : -1;
        if (layoutPosition == itemCount - 1 && !drawBottomLine) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, dividerHeight);
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawHorizontal(c, parent);
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // Example: a list 1080 pixels wide with margins 32 and 0, a child whose bottom is 200 with
        // no bottom margin, and a height of 2 give a line from (32, 200) to (1080, 202).
        int left = leftMargin;
        int right = parent.getMeasuredWidth() - rightMargin;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerHeight;
            if (drawBottomLine || params.getViewLayoutPosition() != itemCount - 1) {
                dividerDrawable.setBounds(left, top, right, bottom);
                dividerDrawable.draw(c);
            }
        }
    }

    public void setDrawBottomLine(boolean drawBottomLine) {
        this.drawBottomLine = drawBottomLine;
    }

    public void setDrawTopLine(boolean drawTopLine) {
        this.drawTopLine = drawTopLine;
    }

}
