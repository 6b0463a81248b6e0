/*
 * Binds the views of layout_shanyan_custom, including an included group that is bound as its own
 * LayoutShanyanOtherLoginBinding. bind checks contentLayout, then finds and binds otherLoginGroup,
 * then checks otherLoginOne, and throws on the first missing id. A missing button inside the group
 * throws from the nested bind before otherLoginOne is checked. inflate always ends in bind, so
 * every binding handed out has all its views.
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
 * Binding for layout_shanyan_custom: the one-key login page's own views.
 */
public final class LayoutShanyanCustomBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout contentLayout;

  /**
   * This is a nested binding rather than a view; its root is the view found under
   * R.id.otherLoginGroup.
   */
  @NonNull
  public final LayoutShanyanOtherLoginBinding otherLoginGroup;

  @NonNull
  public final android.widget.TextView otherLoginOne;

  private LayoutShanyanCustomBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout contentLayout, @NonNull LayoutShanyanOtherLoginBinding otherLoginGroup, @NonNull android.widget.TextView otherLoginOne) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.otherLoginGroup = otherLoginGroup;
    this.otherLoginOne = otherLoginOne;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShanyanCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShanyanCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_shanyan_custom, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShanyanCustomBinding bind(@NonNull View rootView) {
    // Each lookup throws on its own and names the missing id by its resource name.
    android.widget.LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
    if (contentLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentLayout));
    }
    View otherLoginGroupView = ViewBindings.findChildViewById(rootView, R.id.otherLoginGroup);
    if (otherLoginGroupView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.otherLoginGroup));
    }
    // The found view becomes the nested binding's root, so it must be the included layout's
    // LinearLayout; the nested bind throws if either of its buttons is missing.
    LayoutShanyanOtherLoginBinding otherLoginGroup = LayoutShanyanOtherLoginBinding.bind(otherLoginGroupView);
    android.widget.TextView otherLoginOne = ViewBindings.findChildViewById(rootView, R.id.otherLoginOne);
    if (otherLoginOne == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.otherLoginOne));
    }
    // The cast requires the root to be a LinearLayout.
    return new LayoutShanyanCustomBinding((android.widget.LinearLayout) rootView, contentLayout, otherLoginGroup, otherLoginOne);
  }
}
