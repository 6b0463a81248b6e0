/*
 * Computes row and column spacing for items laid out in a grid. Constructors convert the width and
 * height through ScreenUtils.dp2px and derive the edge top and bottom spacing from the Direction.
 * getItemOffsets takes the span count from a GridLayoutManager when one is set, through
 * applyGridOffsets. Otherwise it uses the constructor's spanCount, which defaults to 1. Both paths
 * take an item's row and column as its position divided by, and modulo, the span count.
 */
package com.mellador.tiptoe.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flqy.baselibrary.utils.LogUtils;
import com.flqy.baselibrary.utils.ScreenUtils;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacingHeight;
    private final int spacingWidth;
    private int topSpacing;
    private int bottomSpacing;
    Direction direction;

    public GridSpacingItemDecoration(int spacingWidth, int spacingHeight) {
        this(spacingWidth, spacingHeight, Direction.Middle);
    }

    public GridSpacingItemDecoration(int spacingWidth, int spacingHeight, Direction direction) {
        this(1, spacingWidth, spacingHeight, direction);
    }

    public GridSpacingItemDecoration(int spanCount, int spacingWidth, int spacingHeight) {
        this(spanCount, spacingWidth, spacingHeight, Direction.Middle);
    }

    public GridSpacingItemDecoration(int spanCount, int spacingWidth, int spacingHeight, Direction direction) {
        this.spanCount = spanCount;
        this.spacingWidth = ScreenUtils.dp2px(spacingWidth);
        this.spacingHeight = ScreenUtils.dp2px(spacingHeight);
        if (direction == Direction.Middle) {
            topSpacing = bottomSpacing = this.spacingHeight / 2;
        } else if (direction == Direction.Top) {
            topSpacing = this.spacingHeight;
            bottomSpacing = 0;
        } else if (direction == Direction.Bottom) {
            topSpacing = 0;
            bottomSpacing = this.spacingHeight;
        } else if (direction == Direction.All) {
            topSpacing = this.spacingHeight;
            bottomSpacing = this.spacingHeight;
        }
        this.direction = direction;
    }

    /**
     * Replaces the value derived from Direction. Unlike the constructor arguments, it is stored
     * without dp conversion; setTopSpacing works the same way.
     */
    public void setBottomSpacing(int bottomSpacing) {
        this.bottomSpacing = bottomSpacing;
    }

    public void setTopSpacing(int topSpacing) {
        this.topSpacing = topSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            applyGridOffsets(outRect, view, parent);
            return;
        }
        int itemPosition = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        // lastRow is the item count divided by the span count, rounded up, minus 1: 7 items in 3
        // columns give (7 + 2) / 3 - 1 = 2.
        int lastRow = (itemCount + spanCount - 1) / spanCount - 1;
        int column = itemPosition % spanCount;
        int row = itemPosition / spanCount;
        // Branches are tested in order, so a single-row grid takes the first one that matches.
        // With Top or All it gets only topSpacing; with Bottom it reaches the last-row case. With
        // Middle, the first row gets no top offset and every later row gets spacingHeight.
        if (row == 0
                && (direction != Direction.Middle && direction != Direction.Bottom)) {
            outRect.top = topSpacing;
        } else if (row == lastRow
                && (direction != Direction.Middle && direction != Direction.Top)) {
            outRect.top = spacingHeight;
            outRect.bottom = bottomSpacing;
        } else if (row != 0) {
            outRect.top = spacingHeight;
        }
        // Integer split of the column gap: spacingWidth 30 and 3 columns give columns 0, 1 and 2
        // lefts of 0, 10, 20 and rights of 20, 10, 0. Adjacent items end up 30 apart and the outer
        // edges get nothing.
        outRect.left = column * spacingWidth / spanCount;
        outRect.right = spacingWidth - (column + 1) * spacingWidth / spanCount;
    }

    private void applyGridOffsets(Rect outRect, View view, RecyclerView parent) {
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int itemCount = parent.getAdapter().getItemCount();
        int itemPosition = parent.getChildAdapterPosition(view);
        int lastRow = (itemCount + spanCount - 1) / spanCount - 1;
        int column = itemPosition % spanCount;
        int row = itemPosition / spanCount;
        LogUtils.log("---------------", "row="+row+",last row="+lastRow);
        if (row == 0
                && (direction != Direction.Middle && direction != Direction.Bottom)) {
            outRect.top = topSpacing;
        } else if (row == lastRow
                && (direction != Direction.Middle && direction != Direction.Top)) {
            outRect.top = spacingHeight;
            outRect.bottom = bottomSpacing;
        } else if (row != 0) {
            outRect.top = spacingHeight;
        }
        //每个item分摊的横向间距
        float singleWidth = 1.0f * ((spanCount - 1) * spacingWidth) / spanCount;
        //按所在列计算左右偏移
        float left = (column * (spacingWidth - singleWidth));
        // Same split as the other path, in floats and rounded. With spacingWidth 30 and 3 spans,
        // singleWidth is 20, so column 1 gets left 10 and right 10.
        float right = singleWidth - left;
        outRect.left = Math.round(left);
        outRect.right = Math.round(right);
    }

    public enum Direction {
        Top,
        Bottom,
        Middle,
        All
    }
}
