/*
 * Declares the abstract binding for the VIP purchase layout, holding the three views other code
 * reaches directly and the bindable view model. Its static methods create a binding either by
 * inflating the layout or by wrapping a view that is already inflated. The concrete subclass
 * supplies setViewModel and every view update.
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
import com.mellador.tiptoe.ui.vip.open.OpenVipViewModel;

/**
 * Binding for activity_open_vip, the VIP purchase page.
 */
public abstract class ActivityOpenVipBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBanner;

  /**
   * Typed only as View; the subclass fills it with the view whose id is btnPay.
   */
  @NonNull
  public final android.view.View payButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  @Bindable
  protected OpenVipViewModel viewModel;

  /**
   * The local field count sizes the base class table of observed slots; the subclass passes 8, one
   * per registration.
   */
  protected ActivityOpenVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBanner,
      android.view.View payButton,
      androidx.recyclerview.widget.RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
    this.payButton = payButton;
    this.rvList = rvList;
  }

  @NonNull
  public static ActivityOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent and unattached, so the caller adds it to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return ((ActivityOpenVipBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_open_vip, parent, attachToParent, DataBindingUtil.getDefaultComponent()));
  }

  public static ActivityOpenVipBinding bind(@NonNull View view) {
    return (ActivityOpenVipBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_open_vip);
  }

  @Nullable
  public OpenVipViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable OpenVipViewModel viewModel);
}
