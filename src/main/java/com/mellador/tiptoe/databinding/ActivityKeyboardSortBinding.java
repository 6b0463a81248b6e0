/*
 * Declares the typed holder for the keyboard sort screen's layout. It exposes public handles to
 * the save image, the bottom layout, the top list and the included toolbar binding, plus a
 * bindable KeyboardSortViewModel. Every static inflate and bind method goes through the data
 * binding library with the activity_keyboard_sort layout id. A subclass such as
 * ActivityKeyboardSortBindingImpl fills the fields and implements setViewModel.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mellador.tiptoe.R;
import com.mellador.tiptoe.ui.keyboard.sort.KeyboardSortViewModel;
import com.mellador.tiptoe.widget.ScalableImageView;

public abstract class ActivityKeyboardSortBinding extends ViewDataBinding {
  @NonNull
  public final ScalableImageView saveImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RecyclerView topRecycler;

  @NonNull
  public final ViewModelToolbarBinding toolbar;

  /**
   * Only the subclass's setViewModel writes this field. getViewModel returns it unchanged, so it
   * is null until a view model is set.
   */
  @Bindable
  protected KeyboardSortViewModel viewModel;

  /**
   * The order of the arguments matters. The subclass passes views taken from fixed binding slots,
   * and ivSave, llBottom, rvTop and toolbar must line up with saveImage, bottomLayout, topRecycler
   * and toolbar. _localFieldCount tells the base class how many observables the subclass may
   * watch.
   */
  protected ActivityKeyboardSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScalableImageView ivSave, LinearLayout llBottom, RecyclerView rvTop,
      ViewModelToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveImage = ivSave;
    this.bottomLayout = llBottom;
    this.topRecycler = rvTop;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable KeyboardSortViewModel viewModel);

  @Nullable
  public KeyboardSortViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityKeyboardSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the four-argument form, using the library's default binding component.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityKeyboardSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // When attachToParent is false, the parent only supplies layout params, and the caller adds
    // the returned root itself.
    return ViewDataBinding.<ActivityKeyboardSortBinding>inflateInternal(inflater, R.layout.activity_keyboard_sort, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityKeyboardSortBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, this overload inflates the root detached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityKeyboardSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the root gets no parent layout params and stays unattached.
    return ViewDataBinding.<ActivityKeyboardSortBinding>inflateInternal(inflater, R.layout.activity_keyboard_sort, null, false, component);
  }

  public static ActivityKeyboardSortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKeyboardSortBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view that is already inflated, with the layout id fixed to activity_keyboard_sort
    // so the cast to this type holds.
    return (ActivityKeyboardSortBinding) bind(component, view, R.layout.activity_keyboard_sort);
  }
}
