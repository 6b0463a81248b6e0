/*
 * Typed view binding for the lifetime membership offer layout. inflate builds the view tree and
 * passes it to bind, which looks up the pay button, close icon and price text by id and returns
 * them as final fields. bind throws at the first missing view. The class holds no view model or
 * binding state beyond these references.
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
 * Binding for dialog_life_member: the permanent-membership offer.
 */
public final class DialogLifeMemberBinding implements ViewBinding {
  /**
   * The layout's root, which bind casts to LinearLayout.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView btnPay;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvPrice;

  private DialogLifeMemberBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView btnPay, @NonNull android.widget.ImageView ivClose, @NonNull android.widget.TextView tvPrice) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.ivClose = ivClose;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    // Returns the root for the caller to use as dialog content.
    return rootView;
  }

  @NonNull
  public static DialogLifeMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLifeMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent's layout params still apply; the view is then
    // added by hand when requested.
    View root = inflater.inflate(R.layout.dialog_life_member, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLifeMemberBinding bind(@NonNull View rootView) {
    // Looks up each required child by id beneath rootView; a null result means the layout lacks
    // it.
    android.widget.TextView btnPay = ViewBindings.findChildViewById(rootView, R.id.btnPay);
    if (btnPay == null) {
      // The message names the missing id through its resource name.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnPay));
    }
    android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.ivClose);
    if (ivClose == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivClose));
    }
    android.widget.TextView tvPrice = ViewBindings.findChildViewById(rootView, R.id.tvPrice);
    if (tvPrice == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvPrice));
    }
    // Every lookup has succeeded here. The cast throws ClassCastException if the root is not a
    // LinearLayout.
    return new DialogLifeMemberBinding((android.widget.LinearLayout) rootView, btnPay, ivClose, tvPrice);
  }
}
