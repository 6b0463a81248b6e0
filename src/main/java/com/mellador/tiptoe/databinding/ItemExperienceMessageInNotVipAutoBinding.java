/*
 * Declares the vm variable for the not-a-member answer row and exposes its tvContent text view
 * publicly for code outside the binding. It offers one inflate entry through the default binding
 * component.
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
 * Base binding for item_experience_message_in_not_vip_auto: the become-a-member answer row (variable vm).
 */
public abstract class ItemExperienceMessageInNotVipAutoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContent;

  @Bindable
  protected ItemExperienceMessageVipStatusVM vm;

  protected ItemExperienceMessageInNotVipAutoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass finds this view by its id and hands it in here, so the field is set before any
    // bind runs.
    this.tvContent = tvContent;
  }

  public abstract void setVm(@Nullable ItemExperienceMessageVipStatusVM vm);

  @Nullable
  public ItemExperienceMessageVipStatusVM getVm() {
    return vm;
  }

  @NonNull
  public static ItemExperienceMessageInNotVipAutoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers pass the parent for layout params and say whether to attach the row now.
    return (ItemExperienceMessageInNotVipAutoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_experience_message_in_not_vip_auto, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
