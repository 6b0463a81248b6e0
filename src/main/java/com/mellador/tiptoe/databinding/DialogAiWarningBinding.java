/*
 * Plain view binding for dialog_ai_warning, with no view model or rebinding. inflate builds the
 * layout, and bind looks up the two text views by id under the root LinearLayout and keeps them as
 * fields.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellador.tiptoe.R;

/**
 * View binding for dialog_ai_warning: the title and the confirm button.
 */
public final class DialogAiWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogAiWarningBinding(@NonNull LinearLayout rootView, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the root is added by hand afterwards, so
    // attachToParent true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_ai_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiWarningBinding bind(@NonNull View rootView) {
    // findViewById returns null for an id missing from the layout, and that null is stored without
    // a check; a root that is not a LinearLayout makes the cast throw ClassCastException.
    return new DialogAiWarningBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.tvConfirm), (TextView) rootView.findViewById(R.id.tvTitle));
  }
}
