/*
 * Abstract binding for the item_open_vip layout: it keeps the six views as final fields and the
 * ItemOpenVipVM in a bindable field, and leaves setItem to a concrete subclass. The static inflate
 * and bind methods go through ViewDataBinding with the default DataBindingComponent and cast the
 * result, so they depend on the data binding mapper producing a subclass of this type for that
 * layout.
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
import com.mellador.tiptoe.ui.vip.open.ItemOpenVipVM;
import com.mellador.tiptoe.widget.AutoResizeImageView;

/**
 * Binding for item_open_vip, one VIP plan card; item is its only variable.
 */
public abstract class ItemOpenVipKeyboard3Binding extends ViewDataBinding {
  @NonNull
  public final AutoResizeImageView ivTag;

  @NonNull
  public final TextView tvPriceRmb;

  @NonNull
  public final TextView tvMonthlyPrice;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ConstraintLayout clTag;

  @NonNull
  public final View vTagCenter;

  @Bindable
  protected ItemOpenVipVM item;

  /**
   * The view arguments must arrive in this order; a subclass that pulled them from its bindings
   * array in another order would wire the fields to the wrong views.
   */
  protected ItemOpenVipKeyboard3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoResizeImageView ivTag, TextView tvPriceRmb, TextView tvMonthlyPrice, ImageView ivBackground,
      ConstraintLayout clTag, View vTagCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTag = ivTag;
    this.tvPriceRmb = tvPriceRmb;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.ivBackground = ivBackground;
    this.clTag = clTag;
    this.vTagCenter = vTagCenter;
  }

  @NonNull
  public static ItemOpenVipKeyboard3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return (ItemOpenVipKeyboard3Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_open_vip, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static ItemOpenVipKeyboard3Binding bind(@NonNull View view) {
    // Expects a view already inflated from item_open_vip; the result is cast to this type.
    return (ItemOpenVipKeyboard3Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_open_vip);
  }

  @Nullable
  public ItemOpenVipVM getItem() {
    return item;
  }

  public abstract void setItem(@Nullable ItemOpenVipVM item);
}
