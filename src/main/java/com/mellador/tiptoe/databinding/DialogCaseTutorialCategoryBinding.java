/*
 * View binding for dialog_case_tutorial_category, with no view model. inflate builds the layout
 * detached and adds it to parent when asked, and bind looks up the list and the title by id and
 * keeps them as fields.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellador.tiptoe.R;

/**
 * View binding for dialog_case_tutorial_category: its title and the category list.
 */
public final class DialogCaseTutorialCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView titleTv;

  private DialogCaseTutorialCategoryBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.rv = rv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCaseTutorialCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCaseTutorialCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent because addView is called on it; the inflater
    // itself never attaches the root.
    View root = inflater.inflate(R.layout.dialog_case_tutorial_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCaseTutorialCategoryBinding bind(@NonNull View rootView) {
    // There is no missing-view check: a null from findViewById goes straight into rv or titleTv,
    // and findViewById also matches the root itself.
    return new DialogCaseTutorialCategoryBinding((LinearLayout) rootView,
        (RecyclerView) rootView.findViewById(R.id.rv), (TextView) rootView.findViewById(R.id.titleTv));
  }
}
