/*
 * Declares the vm variable for the member answer row and exposes its two action containers, llVip
 * and llWechatUse, publicly for code outside the binding. It offers one inflate entry through the
 * default binding component.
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
import com.mellador.tiptoe.ui.keyboard.experience.ItemExperienceMessageVipStatusVM;

/**
 * Base binding for item_experience_message_in_vip_auto: the member answer row, use it in WeChat or see the membership (variable vm).
 */
public abstract class ItemExperienceMessageInVipAutoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llVip;

  @NonNull
  public final android.widget.LinearLayout llWechatUse;

  @Bindable
  protected ItemExperienceMessageVipStatusVM vm;

  protected ItemExperienceMessageInVipAutoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llVip, android.widget.LinearLayout llWechatUse) {
    super(_bindingComponent, _root, _localFieldCount);
    // Both containers are found by id in the subclass and handed in, so they are set before the
    // first bind; the binding attaches no handlers to them.
    this.llVip = llVip;
    this.llWechatUse = llWechatUse;
  }

  public abstract void setVm(@Nullable ItemExperienceMessageVipStatusVM vm);

  @Nullable
  public ItemExperienceMessageVipStatusVM getVm() {
    return vm;
  }

  @NonNull
  public static ItemExperienceMessageInVipAutoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers choose the parent whose layout params the row takes, and whether it is attached at
    // once.
    return (ItemExperienceMessageInVipAutoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_experience_message_in_vip_auto, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
