/*
 * Spaces the items of a linear list along one axis. The first item gets firstSpacing before it and
 * secondSpacing after it; every later item gets spacing after it only. Horizontal uses the left
 * and right offsets, Vertical the top and bottom ones.
 */
package com.mellador.tiptoe.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.flqy.baselibrary.utils.ScreenUtils;

public class LinearLayoutManagerSpacingDecoration extends RecyclerView.ItemDecoration {

	private Orientation orientation;
	private final int spacing;
	private final int firstSpacing;
	private final int secondSpacing;

	public enum Orientation {
		Horizontal,
		Vertical
	}

	public LinearLayoutManagerSpacingDecoration(int spacing) {
		// Every constructor converts its values through ScreenUtils.dp2px. An omitted first or
		// second spacing falls back to spacing, and the orientation defaults to Horizontal.
		this.spacing = ScreenUtils.dp2px(spacing);
		this.firstSpacing = this.spacing;
		this.secondSpacing = this.firstSpacing;
		this.orientation = Orientation.Horizontal;
	}

	public LinearLayoutManagerSpacingDecoration(int spacing, Orientation orientation) {
		this.spacing = ScreenUtils.dp2px(spacing);
		this.firstSpacing = this.spacing;
		this.secondSpacing = this.firstSpacing;
		this.orientation = orientation;
	}

	public LinearLayoutManagerSpacingDecoration(int spacing, int firstSpacing, Orientation orientation) {
		this.spacing = ScreenUtils.dp2px(spacing);
		this.firstSpacing = ScreenUtils.dp2px(firstSpacing);
		this.secondSpacing = this.spacing;
		this.orientation = orientation;
	}

	public LinearLayoutManagerSpacingDecoration(int spacing, int firstSpacing, int secondSpacing, Orientation orientation) {
		this.spacing = ScreenUtils.dp2px(spacing);
		this.firstSpacing = ScreenUtils.dp2px(firstSpacing);
		this.secondSpacing = ScreenUtils.dp2px(secondSpacing);
		this.orientation = orientation;
	}

	@Override
	public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
		// The base call clears outRect, so the sides not set below stay 0.
		super.getItemOffsets(outRect, child, parent, state);
		int itemPosition = parent.getChildAdapterPosition(child);
		if (orientation == Orientation.Horizontal) {
			// Example: spacing 8 and firstSpacing 16 give the first item 16 before and 8 after,
			// and each later item 8 after, so neighbours are 8 apart.
			if (itemPosition == 0) {
				outRect.left = this.firstSpacing;
				outRect.right = this.secondSpacing;
			} else {
				outRect.right = spacing;
			}

		} else {
			if (itemPosition == 0) {
				outRect.top = this.firstSpacing;
				outRect.bottom = this.secondSpacing;
			} else {
				outRect.bottom = spacing;
			}
		}
	}
}
