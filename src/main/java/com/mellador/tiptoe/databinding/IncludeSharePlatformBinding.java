/*
 * View binding for include_share_platform, with no variables or binding passes: it holds the close
 * view, the save-to-album view and four share views under a LinearLayout root. inflate inflates
 * without attaching, adds the root to the parent when asked, and hands the root to bind. bind
 * looks up each of the six ids in turn. It either returns a binding with every view present or
 * throws an exception naming the first id it could not find.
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
 * Views of include_share_platform, the row of share targets under a poster.
 */
public final class IncludeSharePlatformBinding implements ViewBinding {

    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.view.View icClose;

    @NonNull
    public final android.view.View saveToAlbum;

    @NonNull
    public final android.view.View shareToQq;

    @NonNull
    public final android.view.View shareToQzone;

    @NonNull
    public final android.view.View shareToWxFriends;

    @NonNull
    public final android.view.View shareToWxMoments;

    private IncludeSharePlatformBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.view.View icClose, @NonNull android.view.View saveToAlbum, @NonNull android.view.View shareToQq, @NonNull android.view.View shareToQzone, @NonNull android.view.View shareToWxFriends, @NonNull android.view.View shareToWxMoments) {
        this.rootView = rootView;
        this.icClose = icClose;
        this.saveToAlbum = saveToAlbum;
        this.shareToQq = shareToQq;
        this.shareToQzone = shareToQzone;
        this.shareToWxFriends = shareToWxFriends;
        this.shareToWxMoments = shareToWxMoments;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeSharePlatformBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached root; the caller adds it to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeSharePlatformBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root itself rather than the
        // parent, and bind needs that root. When attachToParent is true, parent must be non-null
        // for addView.
        View root = inflater.inflate(R.layout.include_share_platform, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeSharePlatformBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so the code after the labelled block knows which
        // one was missing.
        int id;
        // Each null lookup breaks out of the block, so reaching the return means all six were
        // found. For example, if save_to_album is absent, id is still R.id.save_to_album when the
        // exception is thrown.
        missingId: {
            id = R.id.ic_close;
            android.view.View icClose = ViewBindings.findChildViewById(rootView, id);
            if (icClose == null) {
                break missingId;
            }

            id = R.id.save_to_album;
            android.view.View saveToAlbum = ViewBindings.findChildViewById(rootView, id);
            if (saveToAlbum == null) {
                break missingId;
            }

            id = R.id.share_to_qq;
            android.view.View shareToQq = ViewBindings.findChildViewById(rootView, id);
            if (shareToQq == null) {
                break missingId;
            }

            id = R.id.share_to_qzone;
            android.view.View shareToQzone = ViewBindings.findChildViewById(rootView, id);
            if (shareToQzone == null) {
                break missingId;
            }

            id = R.id.share_to_wx_friends;
            android.view.View shareToWxFriends = ViewBindings.findChildViewById(rootView, id);
            if (shareToWxFriends == null) {
                break missingId;
            }

            id = R.id.share_to_wx_moments;
            android.view.View shareToWxMoments = ViewBindings.findChildViewById(rootView, id);
            if (shareToWxMoments == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new IncludeSharePlatformBinding((android.widget.LinearLayout) rootView, icClose, saveToAlbum, shareToQq, shareToQzone, shareToWxFriends, shareToWxMoments);
        }
        // getResourceName returns the full package:type/entry name, which makes the message point
        // to the exact layout id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
