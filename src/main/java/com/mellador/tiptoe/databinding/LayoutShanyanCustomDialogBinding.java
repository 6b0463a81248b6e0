/*
 * Binds the close button, the other-phone text and the customView container of
 * layout_shanyan_custom_dialog under a LinearLayout root. bind checks btnClose, btnOtherPhone and
 * customView in that order. It throws a NullPointerException naming the first missing id, so the
 * constructor runs only when all three are found. Both inflate overloads finish through bind.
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
 * Binding for layout_shanyan_custom_dialog: the one-key login dialog's own views.
 */
public final class LayoutShanyanCustomDialogBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView btnClose;

  @NonNull
  public final android.widget.TextView btnOtherPhone;

  @NonNull
  public final android.widget.LinearLayout customView;

  private LayoutShanyanCustomDialogBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView btnClose, @NonNull android.widget.TextView btnOtherPhone, @NonNull android.widget.LinearLayout customView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOtherPhone = btnOtherPhone;
    this.customView = customView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShanyanCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShanyanCustomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.layout_shanyan_custom_dialog, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShanyanCustomDialogBinding bind(@NonNull View rootView) {
    // For example, if only btnOtherPhone is absent, btnClose passes, the exception names
    // R.id.btnOtherPhone's resource, and customView is never looked up.
    android.widget.ImageView btnClose = ViewBindings.findChildViewById(rootView, R.id.btnClose);
    if (btnClose == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnClose));
    }
    android.widget.TextView btnOtherPhone = ViewBindings.findChildViewById(rootView, R.id.btnOtherPhone);
    if (btnOtherPhone == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnOtherPhone));
    }
    android.widget.LinearLayout customView = ViewBindings.findChildViewById(rootView, R.id.customView);
    if (customView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.customView));
    }
    // The root is cast, so it must be the layout's LinearLayout.
    return new LayoutShanyanCustomDialogBinding((android.widget.LinearLayout) rootView, btnClose, btnOtherPhone, customView);
  }
}
