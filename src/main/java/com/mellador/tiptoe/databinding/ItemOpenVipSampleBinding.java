/*
 * Holds a view binding for a layout whose root is itself the sample ImageView, so getRoot and
 * ivSample return the same object.
 */
package com.mellador.tiptoe.databinding;

import com.mellador.tiptoe.R;

public final class ItemOpenVipSampleBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final android.widget.ImageView rootView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView ivSample;

    private ItemOpenVipSampleBinding(@androidx.annotation.NonNull android.widget.ImageView rootView,
            @androidx.annotation.NonNull android.widget.ImageView ivOvs) {
        this.rootView = rootView;
        // ivOvs is stored as ivSample, and bind passes the root for both arguments.
        this.ivSample = ivOvs;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.ImageView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemOpenVipSampleBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemOpenVipSampleBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and then adds the view by hand. If attachToParent is
        // true and parent is null, addView throws NullPointerException.
        android.view.View root = inflater.inflate(R.layout.item_open_vip_sample, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemOpenVipSampleBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is done and the root is cast directly, so a root that is not an
        // ImageView throws ClassCastException.
        android.widget.ImageView ivSample = (android.widget.ImageView) rootView;
        return new ItemOpenVipSampleBinding((android.widget.ImageView) rootView, ivSample);
    }
}
