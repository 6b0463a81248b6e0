/*
 * Inflates dialog_share_activity and holds its close view, four share-target views and copy-URL
 * view under a root LinearLayout. bind looks each view up in field order inside a labeled block.
 * It returns from within the block on success and breaks out to a single throw on the first
 * missing view. Every inflate call ends in bind, so a binding is returned only when all six views
 * are present.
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
 * Views of dialog_share_activity, the share sheet of a web page.
 */
public final class DialogShareActivityBinding implements ViewBinding {

    @NonNull
    private final android.widget.LinearLayout rootView;

    /**
     * Every view is held as plain View, so callers get clicks and visibility but no
     * widget-specific API without a cast.
     */
    @NonNull
    public final android.view.View icClose;

    @NonNull
    public final android.view.View shareQQ;

    @NonNull
    public final android.view.View shareQZone;

    @NonNull
    public final android.view.View shareWx;

    @NonNull
    public final android.view.View shareWxCircle;

    @NonNull
    public final android.view.View tvCopyUrl;

    private DialogShareActivityBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.view.View icClose, @NonNull android.view.View shareQQ, @NonNull android.view.View shareQZone, @NonNull android.view.View shareWx, @NonNull android.view.View shareWxCircle, @NonNull android.view.View tvCopyUrl) {
        this.rootView = rootView;
        this.icClose = icClose;
        this.shareQQ = shareQQ;
        this.shareQZone = shareQZone;
        this.shareWx = shareWx;
        this.shareWxCircle = shareWxCircle;
        this.tvCopyUrl = tvCopyUrl;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShareActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShareActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate with attach set to false returns the layout root, which bind casts to
        // LinearLayout. The later addView needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_share_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareActivityBinding bind(@NonNull View rootView) {
        // id is set just before each lookup, so after a break it names the view that was not
        // found.
        int id;
        missingId: {
            // The close view's id is ic_close rather than the field name icClose, so error
            // messages show ic_close.
            id = R.id.ic_close;
            android.view.View icClose = ViewBindings.findChildViewById(rootView, id);
            if (icClose == null) {
                break missingId;
            }

            id = R.id.shareQQ;
            android.view.View shareQQ = ViewBindings.findChildViewById(rootView, id);
            if (shareQQ == null) {
                break missingId;
            }

            id = R.id.shareQZone;
            android.view.View shareQZone = ViewBindings.findChildViewById(rootView, id);
            if (shareQZone == null) {
                break missingId;
            }

            id = R.id.shareWx;
            android.view.View shareWx = ViewBindings.findChildViewById(rootView, id);
            if (shareWx == null) {
                break missingId;
            }

            id = R.id.shareWxCircle;
            android.view.View shareWxCircle = ViewBindings.findChildViewById(rootView, id);
            if (shareWxCircle == null) {
                break missingId;
            }

            id = R.id.tvCopyUrl;
            android.view.View tvCopyUrl = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyUrl == null) {
                break missingId;
            }

            // Reached only when all six views were found; the root must be a LinearLayout for the
            // cast to succeed.
            return new DialogShareActivityBinding((android.widget.LinearLayout) rootView, icClose, shareQQ, shareQZone, shareWx, shareWxCircle, tvCopyUrl);
        }
        // Example: if shareWx is absent, the first three lookups pass and id holds the shareWx id,
        // so the message ends in the full resource name of that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
