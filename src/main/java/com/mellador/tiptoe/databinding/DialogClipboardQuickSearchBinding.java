/*
 * View binding for dialog_clipboard_quick_search, with no view model. inflate builds the layout
 * detached and adds it to parent when asked. bind finds the cancel and search buttons and the
 * content and title texts by id in that order, and throws a NullPointerException naming the first
 * one missing, so a returned binding holds four non-null views.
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

/**
 * Binding for the clipboard quick-search dialog: the offered text and its buttons.
 */
public final class DialogClipboardQuickSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View btnCancel;
    @NonNull
    public final View btnSearch;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;

    private DialogClipboardQuickSearchBinding(@NonNull LinearLayout rootView, @NonNull View btnCancel, @NonNull View btnSearch, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSearch = btnSearch;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogClipboardQuickSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogClipboardQuickSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.dialog_clipboard_quick_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogClipboardQuickSearchBinding bind(@NonNull View rootView) {
        // The last id tried; after a break it is the one that was not found.
        int id;
        // Four lookups in order: the first miss breaks to the throw, and the return inside the
        // block skips it.
        missingId: {
            id = R.id.btn_cancel;
            // Cancel and search are typed as plain View, so any view type under those ids is
            // accepted.
            View btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.btn_search;
            View btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }
            // The lookup's generic cast is unchecked, so a view of another type under tv_content
            // throws ClassCastException on this assignment.
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The root cast needs dialog_clipboard_quick_search to have a LinearLayout root.
            return new DialogClipboardQuickSearchBinding((LinearLayout) rootView, btnCancel, btnSearch, tvContent, tvTitle);
        }
        // Example: with btn_search absent, id holds R.id.btn_search and the message ends in
        // id/btn_search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
