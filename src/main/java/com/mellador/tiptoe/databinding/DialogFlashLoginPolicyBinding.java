/*
 * Typed view binding for the login policy consent layout. inflate builds the view tree and hands
 * it to bind, which looks up the agree button, refuse button and policy text by id and returns
 * them as final fields. bind fails at once when a required view is missing. The class holds no
 * view model and schedules no rebinds.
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
 * Binding for dialog_flash_login_policy: the login consent dialog.
 */
public final class DialogFlashLoginPolicyBinding implements ViewBinding {
  /**
   * The layout's root, which bind casts to LinearLayout.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView btnAgree;

  @NonNull
  public final android.widget.TextView btnRefuse;

  @NonNull
  public final android.widget.TextView tvPolicy;

  private DialogFlashLoginPolicyBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView btnAgree, @NonNull android.widget.TextView btnRefuse, @NonNull android.widget.TextView tvPolicy) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnRefuse = btnRefuse;
    this.tvPolicy = tvPolicy;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    // Returns the root so the caller can set it as the dialog's content.
    return rootView;
  }

  @NonNull
  public static DialogFlashLoginPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFlashLoginPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent's layout params still apply; the view is then
    // added by hand when requested.
    View root = inflater.inflate(R.layout.dialog_flash_login_policy, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFlashLoginPolicyBinding bind(@NonNull View rootView) {
    // findChildViewById searches beneath rootView for the id; a null result means the layout lacks
    // that view.
    android.widget.TextView btnAgree = ViewBindings.findChildViewById(rootView, R.id.btnAgree);
    if (btnAgree == null) {
      // The message names the missing id through its resource name, which points to the broken
      // layout.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnAgree));
    }
    android.widget.TextView btnRefuse = ViewBindings.findChildViewById(rootView, R.id.btnRefuse);
    if (btnRefuse == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnRefuse));
    }
    android.widget.TextView tvPolicy = ViewBindings.findChildViewById(rootView, R.id.tvPolicy);
    if (tvPolicy == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvPolicy));
    }
    // Every lookup has succeeded here. The cast throws ClassCastException if the root is not a
    // LinearLayout.
    return new DialogFlashLoginPolicyBinding((android.widget.LinearLayout) rootView, btnAgree, btnRefuse, tvPolicy);
  }
}
