/*
 * Looks up and holds the five child views of the action sheet layout under a LinearLayout root.
 * Both inflate overloads end in bind, which fetches each child by id in a fixed order. bind fails
 * fast with the resource name of the first view that is missing, so a binding is built only when
 * every view is present. Callers reach the views through the public fields and the root through
 * getRoot.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellador.tiptoe.R;

/**
 * Binding for the action sheet: a header with title and message, the item list and cancel.
 */
public final class LayoutActionsheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ListView listView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private LayoutActionsheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout,
                                     @NonNull ListView listView, @NonNull TextView tvCancel,
                                     @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.listView = listView;
        this.tvCancel = tvCancel;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutActionsheetBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the new root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutActionsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply the root's layout params; the
        // root is then added by hand, so the value bound is always the layout's own root rather
        // than parent.
        View root = inflater.inflate(R.layout.layout_actionsheet, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutActionsheetBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names the view that was
        // missing.
        int id;
        // The labeled block lets any failed lookup jump past the constructor call to the single
        // error path below.
        missingId: {
            id = R.id.headerLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.listView;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }
            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Casting the root means rootView must itself be this layout's LinearLayout; any other
            // type throws ClassCastException.
            return new LayoutActionsheetBinding((LinearLayout) rootView, headerLayout, listView, tvCancel,
                    tvMessage, tvTitle);
        }
        // For example, a missing list view breaks out with id = R.id.listView, and the message
        // ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
