/*
 * Declares the vm variable for the user's outgoing message row, typed as the chat message model,
 * and one inflate entry through the default binding component. Refreshing the view is left to the
 * subclass's setVm.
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
import com.mellador.tiptoe.ui.chat.vm.ItemAIMessageVM;

/**
 * Base binding for item_experience_message_out: the user's own message (variable vm).
 */
public abstract class ItemExperienceMessageOutBinding extends ViewDataBinding {
  @Bindable
  protected ItemAIMessageVM vm;

  protected ItemExperienceMessageOutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable ItemAIMessageVM vm);

  @Nullable
  public ItemAIMessageVM getVm() {
    return vm;
  }

  @NonNull
  public static ItemExperienceMessageOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers give the parent for layout params and say whether to attach the row at once.
    return (ItemExperienceMessageOutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_experience_message_out, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
