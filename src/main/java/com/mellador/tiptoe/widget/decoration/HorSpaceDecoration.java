/*
 * Adds horizontal spacing to RecyclerView items by a Side rule, optionally only for the first
 * rowCount adapter positions. The default spacing passes 8 through CommonUtils.dpToPx; the other
 * constructors use the value as given. The two-int constructor takes rowCount first, while the
 * three-argument one takes spacing first.
 */
package com.mellador.tiptoe.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellador.tiptoe.common.CommonUtils;

public class HorSpaceDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int rowCount;
    public static final int NO_ROW_LIMIT = -1;
    private Side direction;

    public HorSpaceDecoration() {
        this(CommonUtils.dpToPx(8), NO_ROW_LIMIT, Side.LEFT);
    }

    public HorSpaceDecoration(int spacing) {
        this(spacing, NO_ROW_LIMIT, Side.LEFT);
    }

    public HorSpaceDecoration(int spacing, Side direction) {
        this(spacing, NO_ROW_LIMIT, direction);
    }

    public HorSpaceDecoration(int rowCount, int spacing) {
        this(spacing, rowCount, Side.LEFT);
    }

    public HorSpaceDecoration(int spacing, int rowCount, Side direction) {
        this.spacing = spacing;
        this.rowCount = rowCount;
        this.direction = direction;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int index = parent.getChildAdapterPosition(view);
        // With rowCount 3, positions 0 to 2 get spacing and later ones none; NO_ROW_LIMIT applies
        // the rule to every position.
        if (index < rowCount || rowCount == NO_ROW_LIMIT) {
            // LEFT_WITH_RIGHT puts spacing on both outer ends and between items. MIDDLE puts it
            // only between items, LEFT before each item and RIGHT after each.
            if (direction == Side.LEFT_WITH_RIGHT) {
                if (index == 0) {
                    outRect.left = spacing;
                }
                outRect.right = spacing;
            } else if (direction == Side.LEFT || direction == Side.MIDDLE) {
                if (direction != Side.MIDDLE || index != 0) {
                    outRect.left = spacing;
                }
            } else if (direction == Side.RIGHT) {
                outRect.right = spacing;
            }
        }
    }

    public void setDirection(Side direction) {
        this.direction = direction;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public enum Side {
        MIDDLE,
        LEFT,
        RIGHT,
        LEFT_WITH_RIGHT
    }
}
