/*
 * Abstract data-binding base for dialog_vip_coupon that exposes no views, only a bindable
 * VipCouponViewModel; the static inflate and bind methods return the concrete binding registered
 * for the layout.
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
import com.mellador.tiptoe.ui.vip.coupon.VipCouponViewModel;

/**
 * Binding for dialog_vip_coupon, the permanent-membership coupon dialog.
 */
public abstract class DialogVipCouponBinding extends ViewDataBinding {
  @Bindable
  protected VipCouponViewModel viewModel;

  /**
   * Takes no view arguments because the subclass keeps its close and use buttons private.
   */
  protected DialogVipCouponBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogVipCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached binding with no parent, and the caller attaches its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return ((DialogVipCouponBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_vip_coupon, parent, attachToParent, DataBindingUtil.getDefaultComponent()));
  }

  public static DialogVipCouponBinding bind(@NonNull View view) {
    return (DialogVipCouponBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_vip_coupon);
  }

  @Nullable
  public VipCouponViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Implemented by the subclass to store the model and schedule a rebind that attaches the click
   * listeners.
   */
  public abstract void setViewModel(@Nullable VipCouponViewModel viewModel);
}
