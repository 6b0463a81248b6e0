/*
 * Inflates dialog_share_app_poster and binds seven poster and container views plus a
 * share-platform block under a root LinearLayout. That block is an included layout: its view is
 * found and then wrapped in its own IncludeSharePlatformBinding, which callers reach through
 * platformLayout. bind checks the views in field order inside a labeled block and throws for the
 * first one missing. Both inflate overloads end in bind.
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
 * Views of dialog_share_app_poster: the app poster (background, user, QR code) and the share targets.
 */
public final class DialogShareAppPosterBinding implements ViewBinding {

    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final com.mellador.tiptoe.widget.AvatarView avatarView;

    @NonNull
    public final android.view.View contentLayout;

    @NonNull
    public final android.widget.TextView nicknameText;

    /**
     * A nested binding rather than a View, created in bind from the root of the included layout.
     */
    @NonNull
    public final IncludeSharePlatformBinding platformLayout;

    @NonNull
    public final com.mellador.tiptoe.widget.RoundCornerImageView posterBackground;

    @NonNull
    public final android.view.View posterContent;

    @NonNull
    public final android.widget.ImageView qrCodeImage;

    private DialogShareAppPosterBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.mellador.tiptoe.widget.AvatarView avatarView, @NonNull android.view.View contentLayout, @NonNull android.widget.TextView nicknameText, @NonNull IncludeSharePlatformBinding platformLayout, @NonNull com.mellador.tiptoe.widget.RoundCornerImageView posterBackground, @NonNull android.view.View posterContent, @NonNull android.widget.ImageView qrCodeImage) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.contentLayout = contentLayout;
        this.nicknameText = nicknameText;
        this.platformLayout = platformLayout;
        this.posterBackground = posterBackground;
        this.posterContent = posterContent;
        this.qrCodeImage = qrCodeImage;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShareAppPosterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShareAppPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the layout root comes back for bind's cast. addView then attaches it,
        // and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_share_app_poster, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareAppPosterBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the throw after the block can name the missing
        // view.
        int id;
        missingId: {
            id = R.id.avatarView;
            com.mellador.tiptoe.widget.AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            android.view.View contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.nicknameText;
            android.widget.TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
            if (nicknameText == null) {
                break missingId;
            }

            id = R.id.platformLayout;
            // The included layout is found by the id given where it is included, and only its
            // presence is checked here.
            View platformLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (platformLayoutView == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so its checks on the included
            // views happen first. If it throws, that error, not the message below, reaches the
            // caller.
            IncludeSharePlatformBinding platformLayout = IncludeSharePlatformBinding.bind(platformLayoutView);

            id = R.id.posterBackground;
            com.mellador.tiptoe.widget.RoundCornerImageView posterBackground = ViewBindings.findChildViewById(rootView, id);
            if (posterBackground == null) {
                break missingId;
            }

            id = R.id.posterContent;
            android.view.View posterContent = ViewBindings.findChildViewById(rootView, id);
            if (posterContent == null) {
                break missingId;
            }

            id = R.id.qrCodeImage;
            android.widget.ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeImage == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root must be a LinearLayout for the
            // cast to succeed.
            return new DialogShareAppPosterBinding((android.widget.LinearLayout) rootView, avatarView, contentLayout, nicknameText, platformLayout, posterBackground, posterContent, qrCodeImage);
        }
        // Example: with qrCodeImage absent, all six earlier steps pass and id holds the
        // qrCodeImage id, so the message ends in that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
