/*
 * Binds the two image buttons of layout_shanyan_other_login under a LinearLayout root. bind looks
 * up otherLoginThree before otherLoginTwo and throws a NullPointerException naming the first one
 * missing. Besides inflate, LayoutShanyanCustomBinding.bind calls bind with the view found under
 * its otherLoginGroup id, so that view has to be this layout's root.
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
 * Binding for layout_shanyan_other_login: the WeChat and QQ buttons on the one-key login page.
 */
public final class LayoutShanyanOtherLoginBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView otherLoginThree;

  @NonNull
  public final android.widget.ImageView otherLoginTwo;

  private LayoutShanyanOtherLoginBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView otherLoginThree, @NonNull android.widget.ImageView otherLoginTwo) {
    this.rootView = rootView;
    this.otherLoginThree = otherLoginThree;
    this.otherLoginTwo = otherLoginTwo;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShanyanOtherLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShanyanOtherLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its layout params, and the
    // layout's own root is returned rather than parent.
    View root = inflater.inflate(R.layout.layout_shanyan_other_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShanyanOtherLoginBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing view, so a failure reports at most one id.
    android.widget.ImageView otherLoginThree = ViewBindings.findChildViewById(rootView, R.id.otherLoginThree);
    if (otherLoginThree == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.otherLoginThree));
    }
    android.widget.ImageView otherLoginTwo = ViewBindings.findChildViewById(rootView, R.id.otherLoginTwo);
    if (otherLoginTwo == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.otherLoginTwo));
    }
    // Casts the given root, which must be a LinearLayout.
    return new LayoutShanyanOtherLoginBinding((android.widget.LinearLayout) rootView, otherLoginThree, otherLoginTwo);
  }
}
