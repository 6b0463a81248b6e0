/*
 * Pushes only the item at adapter position 0 down by a fixed pixel amount; all other items keep
 * their offsets.
 */
package com.mellador.tiptoe.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds top spacing, in pixels as given, to the first adapter position.
 */
public class TopSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public TopSpaceDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view with no adapter position gets -1 here and so gets no space.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = spacing;
        }
    }
}
