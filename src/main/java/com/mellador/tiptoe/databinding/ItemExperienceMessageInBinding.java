/*
 * Declares the vm variable for an incoming message row and one inflate entry that builds the
 * layout through the default binding component. The subclass's setVm stores the model and
 * refreshes the views.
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
import com.mellador.tiptoe.ui.keyboard.experience.ItemExperienceMessageVM;

/**
 * Base binding for item_experience_message_in: a message to the user (variable vm).
 */
public abstract class ItemExperienceMessageInBinding extends ViewDataBinding {
  @Bindable
  protected ItemExperienceMessageVM vm;

  protected ItemExperienceMessageInBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable ItemExperienceMessageVM vm);

  @Nullable
  public ItemExperienceMessageVM getVm() {
    return vm;
  }

  @NonNull
  public static ItemExperienceMessageInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers pass the parent whose layout params the row should take, and whether to attach the
    // row to it now.
    return (ItemExperienceMessageInBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_experience_message_in, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
