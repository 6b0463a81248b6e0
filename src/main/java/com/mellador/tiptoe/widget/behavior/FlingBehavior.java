/*
 * Extends the app bar behavior to stop a running fling when a particular cancel touch event
 * arrives. On the first such event, it uses reflection to read and cache a private OverScroller
 * field named scroller from an ancestor class. If the lookup fails, the stack trace is printed,
 * the field stays null and the lookup runs again on the next matching event.
 */
package com.mellador.tiptoe.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class FlingBehavior extends AppBarLayout.Behavior {

    OverScroller scroller = null;

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initScroller() {
        try {
            Field scrollerField = findScrollerField();
            scrollerField.setAccessible(true);
            scroller = (OverScroller) scrollerField.get(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Field findScrollerField() throws NoSuchFieldException {
        // Searches the class three superclass levels above the runtime class; getDeclaredField
        // looks only in that class, not in its parents.
        return getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("scroller");
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(parent, child, ev);
        // Matches only ACTION_CANCEL events at coordinates 0,0 with no meta state. The parent's
        // result is returned either way.
        if (ev.getAction() == MotionEvent.ACTION_CANCEL && ev.getX() == 0.0f
                && ev.getY() == 0.0f && ev.getMetaState() == 0) {
            if (scroller == null ) {
                    initScroller();
            }
            if (scroller != null && !scroller.isFinished()) {
                scroller.abortAnimation();
            }
        }
        return intercepted;
    }
}
