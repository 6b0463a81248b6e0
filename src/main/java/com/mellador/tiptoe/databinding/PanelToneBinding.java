/*
 * Holds the DrawableIndicator and the ViewPager2 of panel_tone under a LinearLayout root. Both
 * inflate overloads end in bind, which finds the two views by id with findViewById and passes them
 * straight to the constructor.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mellador.tiptoe.R;
import com.zhpan.indicator.DrawableIndicator;

/**
 * View binding for panel_tone: the pager of tone-key pages and its page indicator.
 */
public final class PanelToneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableIndicator indicator;

  @NonNull
  public final ViewPager2 vpKeyboard;

  private PanelToneBinding(@NonNull LinearLayout rootView, @NonNull DrawableIndicator indicator, @NonNull ViewPager2 vpKeyboard) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.vpKeyboard = vpKeyboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelToneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelToneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params; the root is added by hand below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.panel_tone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelToneBinding bind(@NonNull View rootView) {
    // findViewById searches the root and its descendants, and each cast throws ClassCastException
    // if a found view has another type.
    return new PanelToneBinding((LinearLayout) rootView,
        (DrawableIndicator) rootView.findViewById(R.id.indicator), (ViewPager2) rootView.findViewById(R.id.vpKeyboard));
  }
}
