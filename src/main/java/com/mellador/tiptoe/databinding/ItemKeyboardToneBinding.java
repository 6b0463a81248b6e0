/*
 * Abstract binding base that stores the bindable tone view model; the concrete subclass supplies
 * setItem and the view updates.
 */
package com.mellador.tiptoe.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.ui.keyboard.sort.ItemToneVM;

/**
 * Base binding for item_keyboard_tone: one tone not yet on the keyboard (variable item).
 */
public abstract class ItemKeyboardToneBinding extends ViewDataBinding {

  /**
   * Write through setItem so the subclass can mark it dirty.
   */
  @Bindable
  protected ItemToneVM item;

  protected ItemKeyboardToneBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable ItemToneVM item);

  @Nullable
  public ItemToneVM getItem() {
    return item;
  }
}
