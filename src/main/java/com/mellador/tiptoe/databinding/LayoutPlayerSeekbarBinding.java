/*
 * Looks up the progress and track views under the ConstraintLayout root of layout_player_seekbar
 * and holds them. Both inflate overloads go through bind, which fetches progress first and track
 * second. bind throws with the resource name of the first view missing, so a binding exists only
 * when both were found.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellador.tiptoe.R;

/**
 * Binding for the player seek bar: the track and the progress thumb placed on it by bias.
 */
public final class LayoutPlayerSeekbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View progress;

    @NonNull
    public final View track;

    private LayoutPlayerSeekbarBinding(@NonNull ConstraintLayout rootView, @NonNull View progress,
                                       @NonNull View track) {
        this.rootView = rootView;
        this.progress = progress;
        this.track = track;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPlayerSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root keeps no container layout params and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPlayerSeekbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_player_seekbar, parent, false);
        // A non-null parent is required when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPlayerSeekbarBinding bind(@NonNull View rootView) {
        // id follows the current lookup, so the error below names the view that was missing.
        int id;
        missingId: {
            id = R.id.progress;
            View progress = ViewBindings.findChildViewById(rootView, id);
            // For example, a layout without progress breaks out here with id = R.id.progress, and
            // track is never looked up.
            if (progress == null) {
                break missingId;
            }
            id = R.id.track;
            View track = ViewBindings.findChildViewById(rootView, id);
            if (track == null) {
                break missingId;
            }
            // rootView must be the ConstraintLayout root; any other type throws
            // ClassCastException.
            return new LayoutPlayerSeekbarBinding((ConstraintLayout) rootView, progress, track);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
