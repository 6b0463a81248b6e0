/*
 * View binding for dialog_artificial_selection, with no view model. inflate builds the layout, and
 * bind looks up the close view, the list and the title below the root and keeps them as fields.
 * bind checks them in that order and stops at the first one missing, naming its resource in a
 * NullPointerException.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mellador.tiptoe.R;

/**
 * Binding for the tone picker sheet: its list, title and close button.
 */
public final class DialogArtificialSelectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View ivClose;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvTitle;

    private DialogArtificialSelectionBinding(@NonNull LinearLayout rootView, @NonNull View ivClose, @NonNull RecyclerView rvList, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rvList = rvList;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogArtificialSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogArtificialSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added by hand, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_artificial_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogArtificialSelectionBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the view that was missing.
        int id;
        // Each failed lookup breaks out of this labelled block straight to the throw; the method
        // returns only when all three views are found.
        missingId: {
            id = R.id.ivClose;
            // findChildViewById searches below the root, so the root itself never matches.
            View ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.rvList;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            return new DialogArtificialSelectionBinding((LinearLayout) rootView, ivClose, rvList, tvTitle);
        }
        // Example: if rvList is absent, id is R.id.rvList here and the message ends in id/rvList.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
