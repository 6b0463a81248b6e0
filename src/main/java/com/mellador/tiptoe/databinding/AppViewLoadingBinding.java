/*
 * Gives typed access to the app_view_loading layout: a LinearLayout root holding one required text
 * view. The holder is built either by inflating that layout or from an existing root view, and
 * both paths end in bind, which checks that the text view is present.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellador.tiptoe.R;

public final class AppViewLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView loadingContentView;

    private AppViewLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLoadingContent) {
        this.rootView = rootView;
        this.loadingContentView = tvLoadingContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppViewLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the view can be bound first. Attaching then happens by
        // hand, only when attachToParent is true.
        View root = inflater.inflate(R.layout.app_view_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppViewLoadingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_loading_content;
            TextView tvLoadingContent = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingContent == null) {
                break missingId;
            }

            return new AppViewLoadingBinding((LinearLayout) rootView, tvLoadingContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
