/*
 * Inflates dialog_open_floating_ball and checks that its open button and close image exist, giving
 * a binding whose root LinearLayout serves as the dialog content. Both inflate overloads end in
 * bind, so both routes share the same checks.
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
 * Binding for dialog_open_floating_ball: the floating-ball offer.
 */
public final class DialogOpenFloatingBallBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView btnOpen;

  @NonNull
  public final android.widget.ImageView ivClose;

  private DialogOpenFloatingBallBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView btnOpen, @NonNull android.widget.ImageView ivClose) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenFloatingBallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenFloatingBallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false makes the call return the layout root itself, which bind must cast to
    // LinearLayout. Attaching is then done by hand, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_open_floating_ball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenFloatingBallBinding bind(@NonNull View rootView) {
    // Views are checked in field order, and the first missing one throws a NullPointerException
    // carrying its full resource name.
    android.widget.TextView btnOpen = ViewBindings.findChildViewById(rootView, R.id.btnOpen);
    if (btnOpen == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnOpen));
    }
    android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.ivClose);
    if (ivClose == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivClose));
    }
    // The cast assumes the passed view is a LinearLayout; any other root type throws
    // ClassCastException.
    return new DialogOpenFloatingBallBinding((android.widget.LinearLayout) rootView, btnOpen, ivClose);
  }
}
