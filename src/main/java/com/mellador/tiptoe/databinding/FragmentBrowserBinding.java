/*
 * View-binding holder for fragment_browser without data binding. inflate builds the view tree, and
 * bind looks up five required child views by id and returns them together with the FrameLayout
 * root. A missing view aborts with an exception naming its id.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellador.tiptoe.R;

/**
 * Views of fragment_browser: the web page, its progress bar and the network-error page with its retry button.
 */
public final class FragmentBrowserBinding implements ViewBinding {

    /**
     * bind casts the given root to FrameLayout, so the layout's root must be one.
     */
    @NonNull
    private final android.widget.FrameLayout rootView;

    @NonNull
    public final android.widget.Button circularButton;

    @NonNull
    public final android.widget.TextView netPromptView;

    @NonNull
    public final android.widget.ProgressBar progressbar;

    @NonNull
    public final android.widget.ViewAnimator viewAnimator;

    @NonNull
    public final android.webkit.WebView webview;

    /**
     * Private, so instances come only from bind, which has already found every view.
     */
    private FragmentBrowserBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.Button circularButton, @NonNull android.widget.TextView netPromptView, @NonNull android.widget.ProgressBar progressbar, @NonNull android.widget.ViewAnimator viewAnimator, @NonNull android.webkit.WebView webview) {
        this.rootView = rootView;
        this.circularButton = circularButton;
        this.netPromptView = netPromptView;
        this.progressbar = progressbar;
        this.viewAnimator = viewAnimator;
        this.webview = webview;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for its layout params but never attached by the inflater, so
        // bind gets the layout root. Attaching happens here, and attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBrowserBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the view that was not found.
        int id;
        // Any failed lookup breaks out of this block, skips the return and reaches the throw.
        missingId: {
            id = R.id.circularButton;
            // findChildViewById searches below the root, not the root itself, and null means no
            // view has the id.
            android.widget.Button circularButton = ViewBindings.findChildViewById(rootView, id);
            if (circularButton == null) {
                break missingId;
            }

            id = R.id.net_prompt_view;
            android.widget.TextView netPromptView = ViewBindings.findChildViewById(rootView, id);
            if (netPromptView == null) {
                break missingId;
            }

            id = R.id.progressbar;
            android.widget.ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
            if (progressbar == null) {
                break missingId;
            }

            id = R.id.viewAnimator;
            android.widget.ViewAnimator viewAnimator = ViewBindings.findChildViewById(rootView, id);
            if (viewAnimator == null) {
                break missingId;
            }

            id = R.id.webview;
            android.webkit.WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            return new FragmentBrowserBinding((android.widget.FrameLayout) rootView, circularButton, netPromptView, progressbar, viewAnimator, webview);
        }
        // Example: if progressbar is missing, id is R.id.progressbar at the break and the message
        // ends with id/progressbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
