/*
 * Declares the item variable for a tutorial article row and three ways to get its binding: inflate
 * detached, inflate into a parent, or wrap a view already inflated from item_home_case. All three
 * go through the default binding component. The subclass's setItem refreshes the views.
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
import com.mellador.tiptoe.ui.article.list.ItemCaseTutorialVM;

/**
 * Base binding for item_home_case: one tutorial article row (variable item).
 */
public abstract class ItemHomeCaseBinding extends ViewDataBinding {
  @Bindable
  protected ItemCaseTutorialVM item;

  protected ItemHomeCaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable ItemCaseTutorialVM item);

  @Nullable
  public ItemCaseTutorialVM getItem() {
    return item;
  }

  @NonNull
  public static ItemHomeCaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, the same as the three-argument form called with
    // null and false.
    return (ItemHomeCaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_home_case, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeCaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (ItemHomeCaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_home_case, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemHomeCaseBinding bind(@NonNull View view) {
    // Wraps a view that was inflated from item_home_case; the layout id tells the binder which
    // binding class to build.
    return (ItemHomeCaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_home_case);
  }
}
