/*
 * Shrinks ViewPager2 pages as they move away from the centre and grows them back as they arrive.
 * The page's position relative to the current page picks the branch. Between -1 and 1 the scale
 * moves linearly between the configured minimum and 1, and the horizontal pivot moves toward the
 * page's outer edge. Pages beyond one full page away stay at the minimum scale.
 */
package com.mellador.tiptoe.common.transform;

import android.view.View;

import androidx.annotation.NonNull;

public class ScaleInTransformer extends BasePageTransformer {

    private static final float DEFAULT_SCALE = 0.85f;

    private float scale;

    public ScaleInTransformer() {
        scale = DEFAULT_SCALE;
    }

    /**
     * The scale is the smallest size an off-centre page reaches; 1 would turn off shrinking.
     */
    public ScaleInTransformer(float scale) {
        this.scale = scale;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        int pageWidth = page.getWidth();
        // These are integer divisions, so an odd height or width rounds the pivot down by half a
        // pixel.
        page.setPivotY(page.getHeight() / 2);
        page.setPivotX(pageWidth / 2);

        // Position is in page widths relative to the current page: 0 is centred, -1 is one page to
        // the left, 1 is one page to the right.
        if (position < -1) {
            //[-Infinity,-1)
            //This page is way off-screen to the left.
            page.setScaleX(scale);
            page.setScaleY(scale);
            // The pivot sits on the right edge, matching the value the [-1,0) branch reaches at
            // -1.
            page.setPivotX(pageWidth);
        } else if (position <= 1) {
            //[-1,1]
            // Modify the default slide transition to shrink the page as well
            if (position < 0) {
                //[-1,0)
                float scaleFactor = (1 + position) * (1 - scale) + scale;

                // With scale 0.85 and position -0.5, the factor is 0.5 * 0.15 + 0.85 = 0.925.
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                // The pivot moves from the centre at 0 to the right edge at -1; at -0.5 it is 0.75
                // of the width.
                page.setPivotX(pageWidth * (HALF_VALUE + HALF_VALUE * (-position)));
            } else {
                //[0,1]
                float scaleFactor = (1 - position) * (1 - scale) + scale;

                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                // The pivot moves from the centre at 0 to the left edge at 1; at 0.5 it is 0.25 of
                // the width.
                page.setPivotX(pageWidth * ((1 - position) * HALF_VALUE));
            }
        } else {
            //(1,+Infinity)
            // This page is way off-screen to the right.
            page.setPivotX(0);
            // The pivot is on the left edge, matching the value the [0,1] branch reaches at 1.
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
