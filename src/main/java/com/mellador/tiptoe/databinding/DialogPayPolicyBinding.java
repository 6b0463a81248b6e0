/*
 * Inflates dialog_pay_policy and binds its close image, confirm text and policy text under a root
 * LinearLayout. Both inflate overloads reach bind, which looks the three views up in field order
 * and throws on the first one missing. As a result, a returned binding always has every field set.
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
 * Binding for dialog_pay_policy: the payment policy consent dialog.
 */
public final class DialogPayPolicyBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public final android.widget.TextView tvPolicy;

  private DialogPayPolicyBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivClose, @NonNull android.widget.TextView tvConfirm, @NonNull android.widget.TextView tvPolicy) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvPolicy = tvPolicy;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, which bind casts. When
    // attachToParent is true the view is added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_pay_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayPolicyBinding bind(@NonNull View rootView) {
    // The order of the three lookups decides which id the error reports: with both tvConfirm and
    // tvPolicy absent, the message names tvConfirm.
    android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.ivClose);
    if (ivClose == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivClose));
    }
    android.widget.TextView tvConfirm = ViewBindings.findChildViewById(rootView, R.id.tvConfirm);
    if (tvConfirm == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvConfirm));
    }
    android.widget.TextView tvPolicy = ViewBindings.findChildViewById(rootView, R.id.tvPolicy);
    if (tvPolicy == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvPolicy));
    }
    // Arguments follow constructor order (close, confirm, policy), and the root must be a
    // LinearLayout or the cast fails.
    return new DialogPayPolicyBinding((android.widget.LinearLayout) rootView, ivClose, tvConfirm, tvPolicy);
  }
}
