/*
 * Shared base for ViewPager2 page transformers, holding the half-value constant subclasses use.
 */
package com.mellador.tiptoe.common.transform;

import androidx.viewpager2.widget.ViewPager2;

public abstract class BasePageTransformer implements ViewPager2.PageTransformer {
    public static final float HALF_VALUE = 0.5f;
}
