/*
 * Typed view binding for the mode switching layout, which has two model image cards and a save
 * view. inflate builds the tree and calls bind. bind looks up each child by id inside a labelled
 * block, and the first missing view breaks out to a single throw that names its id. On success it
 * returns the three views as final fields.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellador.tiptoe.R;

/**
 * View binding for dialog_mode_switching: the two model cards and the save button.
 */
public final class DialogModeSwitchingBinding implements ViewBinding {
  /**
   * The layout's root, which bind casts to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBeanBun;

  @NonNull
  public final ImageView ivDeepSeek;

  @NonNull
  public final View ivSave;

  private DialogModeSwitchingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBeanBun,
      @NonNull ImageView ivDeepSeek, @NonNull View ivSave) {
    this.rootView = rootView;
    this.ivBeanBun = ivBeanBun;
    this.ivDeepSeek = ivDeepSeek;
    this.ivSave = ivSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root for the caller to use as dialog content.
    return rootView;
  }

  @NonNull
  public static DialogModeSwitchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModeSwitchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent's layout params still apply; the view is then
    // added by hand when requested.
    View root = inflater.inflate(R.layout.dialog_mode_switching, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModeSwitchingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this block. Falling past the block therefore always means a
    // view is missing, and the successful path returns from inside it.
    missingId: {
      // id is set before each lookup, so after a break it holds the id that failed. For example,
      // when ivDeepSeek is absent, id equals R.id.ivDeepSeek and the message names it.
      id = R.id.ivBeanBun;
      ImageView ivBeanBun = ViewBindings.findChildViewById(rootView, id);
      if (ivBeanBun == null) {
        break missingId;
      }

      id = R.id.ivDeepSeek;
      ImageView ivDeepSeek = ViewBindings.findChildViewById(rootView, id);
      if (ivDeepSeek == null) {
        break missingId;
      }

      id = R.id.ivSave;
      View ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      // Every lookup has succeeded here. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new DialogModeSwitchingBinding((LinearLayout) rootView, ivBeanBun, ivDeepSeek, ivSave);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
