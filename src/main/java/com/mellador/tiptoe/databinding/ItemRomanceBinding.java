/*
 * Declares the data-bound holder for the item_romance layout. It exposes no view fields and
 * carries only an ItemRomanceVM variable for a subclass to bind. All static inflate and bind
 * overloads end in ViewDataBinding.inflateInternal or bind with item_romance. Each uses
 * DataBindingUtil's default component when none is passed and returns the result as this type.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.R;
import com.mellador.tiptoe.ui.home.vm.ItemRomanceVM;

public abstract class ItemRomanceBinding extends ViewDataBinding {
  @Bindable
  protected ItemRomanceVM item;

  /**
   * No view fields are passed up, so the superclass gets only the component, the root and the
   * count of observables the subclass watches.
   */
  protected ItemRomanceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable ItemRomanceVM item);

  @Nullable
  public ItemRomanceVM getItem() {
    return item;
  }

  @NonNull
  public static ItemRomanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRomanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRomanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRomanceBinding>inflateInternal(inflater, R.layout.item_romance, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemRomanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the root is not attached.
    return ViewDataBinding.<ItemRomanceBinding>inflateInternal(inflater, R.layout.item_romance, null, false, component);
  }

  public static ItemRomanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRomanceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRomanceBinding)bind(component, view, R.layout.item_romance);
  }
}
