/*
 * Holds a single TextView that is both the root and the hint field, made either by inflating
 * item_home_flippter or by wrapping an existing view.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellador.tiptoe.R;

/**
 * View binding for item_home_flippter: one hint text of the home search flipper. The root is the
 * text view itself.
 */
public final class ItemHomeFlippterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvHint;

  private ItemHomeFlippterBinding(@NonNull TextView rootView, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeFlippterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFlippterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_flippter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFlippterBinding bind(@NonNull View rootView) {
    // The layout's root is the TextView itself, so one reference fills both fields; a root of any
    // other type throws ClassCastException.
    TextView tvHint = (TextView) rootView;
    return new ItemHomeFlippterBinding(tvHint, tvHint);
  }
}
