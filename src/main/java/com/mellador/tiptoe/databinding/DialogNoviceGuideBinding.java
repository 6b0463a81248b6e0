/*
 * Inflates dialog_novice_guide and holds its root FrameLayout together with five child views
 * looked up by id. Callers build it with inflate, use getRoot as the dialog content and use the
 * public fields to attach behaviour.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellador.tiptoe.R;

/**
 * View binding for dialog_novice_guide: the four guide steps c, d, e, f and the close view h
 * (names as the dialog reads them).
 */
public final class DialogNoviceGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View c;

  @NonNull
  public final View d;

  @NonNull
  public final View e;

  @NonNull
  public final View f;

  @NonNull
  public final View h;

  private DialogNoviceGuideBinding(@NonNull FrameLayout rootView, @NonNull View c, @NonNull View d, @NonNull View e,
      @NonNull View f, @NonNull View h) {
    this.rootView = rootView;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.h = h;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoviceGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoviceGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, so
    // the FrameLayout cast below holds. Attaching then happens by hand, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_novice_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each view is found with findViewById under the new root, so the lookups see only this
    // layout's tree.
    return new DialogNoviceGuideBinding((FrameLayout) root, root.findViewById(R.id.c), root.findViewById(R.id.d),
        root.findViewById(R.id.e), root.findViewById(R.id.f), root.findViewById(R.id.h));
  }
}
