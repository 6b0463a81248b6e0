/*
 * Binds the btnQq and btnWechat image views under the LinearLayout root of layout_third_login.
 * inflate goes through bind, which finds btnQq first and btnWechat second. bind throws a
 * NullPointerException naming the first view missing, so instances always carry both views.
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
 * Binding for layout_third_login: the QQ and WeChat login buttons.
 */
public final class LayoutThirdLoginBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView btnQq;

  @NonNull
  public final android.widget.ImageView btnWechat;

  private LayoutThirdLoginBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView btnQq, @NonNull android.widget.ImageView btnWechat) {
    this.rootView = rootView;
    this.btnQq = btnQq;
    this.btnWechat = btnWechat;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThirdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThirdLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_third_login, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThirdLoginBinding bind(@NonNull View rootView) {
    // If both views are missing, only btnQq is named, because its check throws first.
    android.widget.ImageView btnQq = ViewBindings.findChildViewById(rootView, R.id.btnQq);
    if (btnQq == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnQq));
    }
    android.widget.ImageView btnWechat = ViewBindings.findChildViewById(rootView, R.id.btnWechat);
    if (btnWechat == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnWechat));
    }
    // rootView is cast and must be a LinearLayout.
    return new LayoutThirdLoginBinding((android.widget.LinearLayout) rootView, btnQq, btnWechat);
  }
}
