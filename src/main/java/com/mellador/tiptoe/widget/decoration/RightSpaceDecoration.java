/*
 * Adds right spacing to the last spanCount adapter positions of a RecyclerView.
 */
package com.mellador.tiptoe.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.flqy.baselibrary.utils.ScreenUtils;

public class RightSpaceDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int spanCount = 1;

    public RightSpaceDecoration() {
        // The no-argument constructor passes 12 through ScreenUtils.dp2px; the other constructors
        // store spacing exactly as given.
        spacing = ScreenUtils.dp2px(12.0F);
    }

    public RightSpaceDecoration(int spacing) {
        this.spacing = spacing;
    }

    public RightSpaceDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int index = parent.getChildAdapterPosition(view);
        // Example: 5 items with spanCount 2 give a threshold of 3, so positions 3 and 4 get the
        // spacing.
        if (index >= parent.getAdapter().getItemCount() - spanCount) {
            outRect.right = spacing;
        }
    }
}
