/*
 * Wraps the inflated poster-share dialog, keeping typed references to its LinearLayout root, a
 * content view, a nested share-platform binding and the poster ImageView. Both inflate overloads
 * end in bind. bind looks up each child by id in a fixed order and builds the instance only when
 * all three are found. Otherwise it throws, naming the first id that was missing. The platform row
 * is wrapped in turn by IncludeSharePlatformBinding.bind, so its own views are reached through
 * platformLayout.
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
 * Views of dialog_share_poster_common: a poster image and the share targets.
 */
public final class DialogSharePosterCommonBinding implements ViewBinding {

    /**
     * bind casts the view it is given to this type, so the layout's root must be a LinearLayout or
     * bind fails with a ClassCastException.
     */
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.view.View contentLayout;

    @NonNull
    public final IncludeSharePlatformBinding platformLayout;

    @NonNull
    public final android.widget.ImageView posterImage;

    private DialogSharePosterCommonBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.view.View contentLayout, @NonNull IncludeSharePlatformBinding platformLayout, @NonNull android.widget.ImageView posterImage) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.platformLayout = platformLayout;
        this.posterImage = posterImage;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSharePosterCommonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller adds the returned root
        // wherever it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSharePosterCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the root is added by hand afterwards when asked. Passing
        // parent still lets the root's layout params be built for that parent. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_share_poster_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSharePosterCommonBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id that
        // was not found, so the code after the block can report it. Only the return inside the
        // block leaves with a result.
        missingId: {
            id = R.id.contentLayout;
            android.view.View contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.platformLayout;
            View platformLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (platformLayoutView == null) {
                break missingId;
            }
            // The nested layout's own children are bound here, and this call can throw its own
            // missing-view error.
            IncludeSharePlatformBinding platformLayout = IncludeSharePlatformBinding.bind(platformLayoutView);

            id = R.id.posterImage;
            android.widget.ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
            if (posterImage == null) {
                break missingId;
            }

            return new DialogSharePosterCommonBinding((android.widget.LinearLayout) rootView, contentLayout, platformLayout, posterImage);
        }
        // getResourceName gives the full package:type/name form, which makes the exception message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
