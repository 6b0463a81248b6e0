/*
 * Declares the typed holder for the keyboard video screen's layout. It exposes the back button,
 * the status bar view and the included LayoutKeyboardVideoBinding, plus a bindable
 * KeyboardVideoViewModel. The static inflate and bind methods resolve the activity_keyboard_video
 * layout through the data binding library, and the subclass ActivityKeyboardVideoBindingImpl
 * supplies the fields and setViewModel.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flqy.baselibrary.widget.StatusBarView;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.ui.keyboard.video.KeyboardVideoViewModel;

public abstract class ActivityKeyboardVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final LayoutKeyboardVideoBinding videoLayout;

  /**
   * Only the subclass's setViewModel assigns this field, and getViewModel returns it as stored,
   * null until set.
   */
  @Bindable
  protected KeyboardVideoViewModel viewModel;

  /**
   * The subclass passes btnBack, statusBar and video in this order from fixed binding slots. The
   * parameter video ends up in the videoLayout field.
   */
  protected ActivityKeyboardVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, StatusBarView statusBar, LayoutKeyboardVideoBinding video) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.statusBar = statusBar;
    this.videoLayout = video;
  }

  public abstract void setViewModel(@Nullable KeyboardVideoViewModel viewModel);

  @Nullable
  public KeyboardVideoViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityKeyboardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the four-argument overload, using the library's default binding component.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityKeyboardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // When attachToParent is false, the parent only contributes layout params, and the caller is
    // left to add the root.
    return ViewDataBinding.<ActivityKeyboardVideoBinding>inflateInternal(inflater, R.layout.activity_keyboard_video, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityKeyboardVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityKeyboardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated without parent layout params and stays detached.
    return ViewDataBinding.<ActivityKeyboardVideoBinding>inflateInternal(inflater, R.layout.activity_keyboard_video, null, false, component);
  }

  public static ActivityKeyboardVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKeyboardVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated, assuming it came from activity_keyboard_video, which
    // lets the cast to this type hold.
    return (ActivityKeyboardVideoBinding) bind(component, view, R.layout.activity_keyboard_video);
  }
}
