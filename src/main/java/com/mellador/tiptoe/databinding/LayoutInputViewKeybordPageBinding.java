/*
 * Wraps layout_input_view_keybord_page, whose root is itself a RecyclerView, so the root and the
 * one field are the same view.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellador.tiptoe.R;

/**
 * View binding for layout_input_view_keybord_page: one page of tone keys, a 3-column grid.
 */
public final class LayoutInputViewKeybordPageBinding implements ViewBinding {
  @NonNull
  public final RecyclerView recyclerView;

  private LayoutInputViewKeybordPageBinding(@NonNull RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return recyclerView;
  }

  @NonNull
  public static LayoutInputViewKeybordPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_input_view_keybord_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // There is no lookup by id: the cast throws ClassCastException if the layout's root is not a
    // RecyclerView.
    return new LayoutInputViewKeybordPageBinding((RecyclerView) root);
  }
}
