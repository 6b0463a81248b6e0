/*
 * Adds bottom spacing to the last spanCount adapter positions of a RecyclerView and leaves every
 * other offset unchanged.
 */
package com.mellador.tiptoe.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.flqy.baselibrary.utils.ScreenUtils;

public class BottomSpaceDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int spanCount = 1;

    public BottomSpaceDecoration() {
        // The no-argument constructor passes 12 through ScreenUtils.dp2px; the other constructors
        // store spacing exactly as given.
        spacing = ScreenUtils.dp2px(12.0F);
    }

    public BottomSpaceDecoration(int spacing) {
        this.spacing = spacing;
    }

    public BottomSpaceDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int index = parent.getChildAdapterPosition(view);
        // Example: 10 items with spanCount 3 give a threshold of 7, so positions 7, 8 and 9 get
        // the spacing.
        if (index >= parent.getAdapter().getItemCount() - spanCount) {
            outRect.bottom = spacing;
        }
    }
}
