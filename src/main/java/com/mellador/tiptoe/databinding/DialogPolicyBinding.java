/*
 * View binding for the policy dialog layout. `bind` looks up six required child views by id and
 * wraps them, together with the root `ConstraintLayout`, in an immutable holder. Both `inflate`
 * methods inflate `R.layout.dialog_policy` without attaching it, optionally add the root to a
 * parent, and then delegate to `bind`. A missing child makes `bind` throw, naming the first id
 * that was not found.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellador.tiptoe.R;
import com.mellador.tiptoe.widget.ScalableImageView;

public final class DialogPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView iv01;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ScalableImageView sivAgree;

  @NonNull
  public final TextView sivTurnDown;

  @NonNull
  public final TextView tv02;

  @NonNull
  public final TextView tv03;

  private DialogPolicyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView iv01,
      @NonNull ImageView ivLogo, @NonNull ScalableImageView sivAgree,
      @NonNull TextView sivTurnDown, @NonNull TextView tv02, @NonNull TextView tv03) {
    this.rootView = rootView;
    this.iv01 = iv01;
    this.ivLogo = ivLogo;
    this.sivAgree = sivAgree;
    this.sivTurnDown = sivTurnDown;
    this.tv02 = tv02;
    this.tv03 = tv03;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root that was passed to `bind`, which is the view a caller adds to a dialog or window.
    return rootView;
  }

  @NonNull
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the root comes back detached and without parent-supplied layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root, which `bind` needs.
    // The parent still supplies layout params. `parent` must be non-null when `attachToParent` is
    // true, since `addView` is called on it.
    View root = inflater.inflate(R.layout.dialog_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a `ConstraintLayout` that holds all six ids. The lookup order decides only
   * which id is reported when several are missing.
   */
  @NonNull
  public static DialogPolicyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // Each failed lookup breaks out of this block with `id` still holding the id that was not
    // found. Only a run in which all six lookups succeed reaches the return.
    missingId: {
      id = R.id.iv_01;
      TextView iv01 = ViewBindings.findChildViewById(rootView, id);
      if (iv01 == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.siv_agree;
      ScalableImageView sivAgree = ViewBindings.findChildViewById(rootView, id);
      if (sivAgree == null) {
        break missingId;
      }

      id = R.id.siv_turn_down;
      TextView sivTurnDown = ViewBindings.findChildViewById(rootView, id);
      if (sivTurnDown == null) {
        break missingId;
      }

      id = R.id.tv_02;
      TextView tv02 = ViewBindings.findChildViewById(rootView, id);
      if (tv02 == null) {
        break missingId;
      }

      id = R.id.tv_03;
      TextView tv03 = ViewBindings.findChildViewById(rootView, id);
      if (tv03 == null) {
        break missingId;
      }

      // The cast throws `ClassCastException` if the root is some other view type.
      return new DialogPolicyBinding((ConstraintLayout) rootView, iv01, ivLogo, sivAgree,
          sivTurnDown, tv02, tv03);
    }
    // Turns the numeric id into its resource name, so that the exception message identifies the
    // missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
