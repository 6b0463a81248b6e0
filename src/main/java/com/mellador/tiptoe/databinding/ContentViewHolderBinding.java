/*
 * Gives typed access to seven views of the content_view_holder layout: an error prompt text, two
 * image views, a CircularProgressBar, a no-data text, a LinearLayout and a retry text view. This
 * holder has no root of its own. inflate adds the layout straight into the given parent, and bind
 * then searches that parent, so the parent becomes the holder's root. bind checks the ids one
 * after another and throws on the first view it cannot find.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellador.tiptoe.R;
import com.mellador.tiptoe.widget.CircularProgressBar;

import java.util.Objects;

public final class ContentViewHolderBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView errorPromptView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final CircularProgressBar loadingProgress;

    @NonNull
    public final TextView noDataView;

    @NonNull
    public final ImageView noDataIconView;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final TextView retryButton;

    private ContentViewHolderBinding(@NonNull View rootView, @NonNull TextView errorPromptView,
            @NonNull ImageView icon, @NonNull CircularProgressBar loadingProgress, @NonNull TextView noData,
            @NonNull ImageView noDataIcon, @NonNull LinearLayout progressLayout, @NonNull TextView retryBtn) {
        this.rootView = rootView;
        this.errorPromptView = errorPromptView;
        this.iconView = icon;
        this.loadingProgress = loadingProgress;
        this.noDataView = noData;
        this.noDataIconView = noDataIcon;
        this.progressLayout = progressLayout;
        this.retryButton = retryBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentViewHolderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.content_view_holder, parent);
        // Binding the parent works because inflate(int, ViewGroup) with a non-null parent attaches
        // the new content to it and returns the parent; the lookups in bind then search the
        // parent's children.
        return bind(parent);
    }

    @NonNull
    public static ContentViewHolderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.error_prompt_view;
            TextView errorPromptView = ViewBindings.findChildViewById(rootView, id);
            if (errorPromptView == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.loading_progress;
            CircularProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.no_data;
            TextView noData = ViewBindings.findChildViewById(rootView, id);
            if (noData == null) {
                break missingId;
            }

            id = R.id.no_data_icon;
            ImageView noDataIcon = ViewBindings.findChildViewById(rootView, id);
            if (noDataIcon == null) {
                break missingId;
            }

            id = R.id.progress_layout;
            LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.retry_btn;
            TextView retryBtn = ViewBindings.findChildViewById(rootView, id);
            if (retryBtn == null) {
                break missingId;
            }

            return new ContentViewHolderBinding(rootView, errorPromptView, icon, loadingProgress, noData, noDataIcon,
                    progressLayout, retryBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
