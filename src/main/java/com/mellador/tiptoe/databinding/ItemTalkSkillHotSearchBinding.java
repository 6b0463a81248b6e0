/*
 * Abstract base for the hot-search chip binding: it keeps the ItemHotSearchVM in a protected
 * bindable field that a subclass's setItem writes and getItem returns.
 */
package com.mellador.tiptoe.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.ui.search.ItemHotSearchVM;

/**
 * Base binding for item_talk_skill_hot_search: one hot-search chip (variable item).
 */
public abstract class ItemTalkSkillHotSearchBinding extends ViewDataBinding {

  @Bindable
  protected ItemHotSearchVM item;

  protected ItemTalkSkillHotSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable ItemHotSearchVM item);

  @Nullable
  public ItemHotSearchVM getItem() {
    return item;
  }
}
