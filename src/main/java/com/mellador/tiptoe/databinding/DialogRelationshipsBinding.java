/*
 * Inflates dialog_relationships and gathers its confirm, custom-relation and set-topic buttons,
 * its close view and three RadioGroups under a root LinearLayout. bind checks each view in turn
 * inside a labeled block. A successful pass returns from inside the block, and any missing view
 * breaks out to a single throw. Both inflate overloads end in bind, so every returned binding
 * holds all seven views.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mellador.tiptoe.R;

/**
 * Binding for the relationship chooser: the three choice groups and its buttons.
 */
public final class DialogRelationshipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View btnConfirm;
    @NonNull
    public final View btnCustomRelation;
    @NonNull
    public final View btnSetTopic;
    @NonNull
    public final View ivClose;
    /**
     * The three groups are typed as RadioGroup so callers can read or watch the checked choice
     * directly, while the buttons are plain View.
     */
    @NonNull
    public final RadioGroup rgAttitude;
    @NonNull
    public final RadioGroup rgRelationship;
    @NonNull
    public final RadioGroup rgTopicStyle;

    private DialogRelationshipsBinding(@NonNull LinearLayout rootView, @NonNull View btnConfirm, @NonNull View btnCustomRelation, @NonNull View btnSetTopic, @NonNull View ivClose, @NonNull RadioGroup rgAttitude, @NonNull RadioGroup rgRelationship, @NonNull RadioGroup rgTopicStyle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnCustomRelation = btnCustomRelation;
        this.btnSetTopic = btnSetTopic;
        this.ivClose = ivClose;
        this.rgAttitude = rgAttitude;
        this.rgRelationship = rgRelationship;
        this.rgTopicStyle = rgTopicStyle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRelationshipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRelationshipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the layout root, which bind casts to
        // LinearLayout. Attaching afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_relationships, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRelationshipsBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so when a lookup breaks out, the code
        // after the block knows which view was missing.
        int id;
        missingId: {
            id = R.id.btn_confirm;
            View btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                // Leaving the block skips every later lookup, so only the first missing view is
                // reported.
                break missingId;
            }
            id = R.id.btn_custom_relation;
            View btnCustomRelation = ViewBindings.findChildViewById(rootView, id);
            if (btnCustomRelation == null) {
                break missingId;
            }
            id = R.id.btn_set_topic;
            View btnSetTopic = ViewBindings.findChildViewById(rootView, id);
            if (btnSetTopic == null) {
                break missingId;
            }
            id = R.id.ivClose;
            View ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.rg_attitude;
            RadioGroup rgAttitude = ViewBindings.findChildViewById(rootView, id);
            if (rgAttitude == null) {
                break missingId;
            }
            id = R.id.rg_relationship;
            RadioGroup rgRelationship = ViewBindings.findChildViewById(rootView, id);
            if (rgRelationship == null) {
                break missingId;
            }
            id = R.id.rg_topic_style;
            RadioGroup rgTopicStyle = ViewBindings.findChildViewById(rootView, id);
            if (rgTopicStyle == null) {
                break missingId;
            }
            // Reached only when all seven lookups succeed; this is the only way out of the block
            // without a break.
            return new DialogRelationshipsBinding((LinearLayout) rootView, btnConfirm, btnCustomRelation, btnSetTopic, ivClose, rgAttitude, rgRelationship, rgTopicStyle);
        }
        // Example: with rg_attitude absent, the first four lookups pass and id still holds the
        // rg_attitude id. getResourceName then yields its full name ending in id/rg_attitude, and
        // the exception message is the fixed prefix followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
