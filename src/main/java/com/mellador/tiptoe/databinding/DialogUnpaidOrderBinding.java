/*
 * Abstract holder for dialog_unpaid_order's pay button, close icon, name and price texts, and a
 * bindable UnpaidOrderViewModel; DialogUnpaidOrderBindingImpl implements setViewModel and the
 * binding pass. inflate and bind go through ViewDataBinding with the default component for this
 * layout id, and the result is cast to this type.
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
import com.mellador.tiptoe.ui.vip.unpaid.UnpaidOrderViewModel;

/**
 * Binding for dialog_unpaid_order, the unpaid-order reminder.
 */
public abstract class DialogUnpaidOrderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnPay;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvPrice;

  /**
   * Written through the subclass's setViewModel and may be null; with null, the binding pass sets
   * no listeners.
   */
  @Bindable
  protected UnpaidOrderViewModel viewModel;

  /**
   * The Impl passes 1 as the local field count.
   */
  protected DialogUnpaidOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnPay,
      android.widget.ImageView ivClose,
      android.widget.TextView tvName,
      android.widget.TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.ivClose = ivClose;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static DialogUnpaidOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnpaidOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by the base only when attachToParent is true.
    return ((DialogUnpaidOrderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_unpaid_order, parent, attachToParent, DataBindingUtil.getDefaultComponent()));
  }

  public static DialogUnpaidOrderBinding bind(@NonNull View view) {
    // The layout id picks the binding class the base creates for this view.
    return (DialogUnpaidOrderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_unpaid_order);
  }

  @Nullable
  public UnpaidOrderViewModel getViewModel() {
    return viewModel;
  }

  /**
   * The subclass stores the model and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable UnpaidOrderViewModel viewModel);
}
