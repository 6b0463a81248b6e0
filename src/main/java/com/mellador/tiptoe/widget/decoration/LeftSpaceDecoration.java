/*
 * Adds left spacing only to the first spanCount adapter positions of a RecyclerView.
 */
package com.mellador.tiptoe.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.flqy.baselibrary.utils.ScreenUtils;

public class LeftSpaceDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount = 1;

    public LeftSpaceDecoration() {
        // The no-argument constructor passes 12 through ScreenUtils.dp2px; the others store
        // spacing as given. spanCount defaults to 1, so then only position 0 is offset.
        spacing = ScreenUtils.dp2px(12.0F);
    }

    public LeftSpaceDecoration(int spacing) {
        this.spacing = spacing;
    }

    public LeftSpaceDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int index = parent.getChildAdapterPosition(view);
        // Example: spanCount 3 offsets positions 0, 1 and 2.
        if (index < spanCount) {
            outRect.left = spacing;
        }
    }
}
