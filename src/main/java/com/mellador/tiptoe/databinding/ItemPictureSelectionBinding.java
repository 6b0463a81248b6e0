/*
 * Declares the data-bound holder for the item_picture_selection layout. It exposes clPicture,
 * ivIncrease and tvIncrease, and holds the ItemPictureSelectionVM that a subclass binds. Every
 * static inflate or bind overload ends in ViewDataBinding.inflateInternal or bind with this layout
 * id. Each uses DataBindingUtil's default component when none is passed and returns the result as
 * this type.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.R;
import com.mellador.tiptoe.ui.settings.feedback.ItemPictureSelectionVM;

public abstract class ItemPictureSelectionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPicture;

  @NonNull
  public final ImageView ivIncrease;

  @NonNull
  public final TextView tvIncrease;

  /**
   * Read by getItem and written by the subclass's setItem.
   */
  @Bindable
  protected ItemPictureSelectionVM item;

  /**
   * _localFieldCount is the number of observables the subclass watches;
   * ItemPictureSelectionBindingImpl passes 1.
   */
  protected ItemPictureSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPicture, ImageView ivIncrease, TextView tvIncrease) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPicture = clPicture;
    this.ivIncrease = ivIncrease;
    this.tvIncrease = tvIncrease;
  }

  public abstract void setItem(@Nullable ItemPictureSelectionVM item);

  @Nullable
  public ItemPictureSelectionVM getItem() {
    return item;
  }

  @NonNull
  public static ItemPictureSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the inflated root is not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPictureSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPictureSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPictureSelectionBinding>inflateInternal(inflater, R.layout.item_picture_selection, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemPictureSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPictureSelectionBinding>inflateInternal(inflater, R.layout.item_picture_selection, null, false, component);
  }

  public static ItemPictureSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPictureSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to come from item_picture_selection. The result is cast to this type.
    return (ItemPictureSelectionBinding)bind(component, view, R.layout.item_picture_selection);
  }
}
