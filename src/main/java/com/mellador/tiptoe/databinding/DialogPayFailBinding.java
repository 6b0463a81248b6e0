/*
 * Inflates dialog_pay_fail and holds its retry button and close image under a root LinearLayout.
 * inflate delegates to bind, so a layout lacking either view fails as soon as the binding is
 * created.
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
 * Binding for dialog_pay_fail: the failed-payment dialog.
 */
public final class DialogPayFailBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView btnRetry;

  @NonNull
  public final android.widget.ImageView ivClose;

  private DialogPayFailBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView btnRetry, @NonNull android.widget.ImageView ivClose) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the call returns the inflated root, not parent. The manual addView
    // then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pay_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayFailBinding bind(@NonNull View rootView) {
    // Retry is looked up first, so when both views are absent the exception names btnRetry.
    android.widget.TextView btnRetry = ViewBindings.findChildViewById(rootView, R.id.btnRetry);
    if (btnRetry == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnRetry));
    }
    // A missing close view throws a NullPointerException whose message ends in the resource name
    // for ivClose.
    android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.ivClose);
    if (ivClose == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivClose));
    }
    // The root is cast to LinearLayout, so bind must be given this layout's root view.
    return new DialogPayFailBinding((android.widget.LinearLayout) rootView, btnRetry, ivClose);
  }
}
