/*
 * Abstract base for item_search_home: it keeps the ItemSearchHomeVM in a protected bindable field
 * that a subclass's setItem writes and getItem returns. Its static factories inflate or bind that
 * layout with the default DataBindingComponent.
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
import com.mellador.tiptoe.ui.home.vm.ItemSearchHomeVM;

/**
 * Base type for item_search_home: one hot-search chip on the home tab, variable item (BR 2).
 */
public abstract class ItemSearchHomeBinding extends ViewDataBinding {
  @Bindable
  protected ItemSearchHomeVM item;

  protected ItemSearchHomeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable ItemSearchHomeVM item);

  @Nullable
  public ItemSearchHomeVM getItem() {
    return item;
  }

  @NonNull
  public static ItemSearchHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The type argument replaces a cast; the mapper must still return a subclass of this type for
    // item_search_home.
    return ViewDataBinding.<ItemSearchHomeBinding>inflateInternal(inflater, R.layout.item_search_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller adds the root to a container itself.
    return inflate(inflater, null, false);
  }

  public static ItemSearchHomeBinding bind(@NonNull View view) {
    // Expects a view inflated from item_search_home.
    return (ItemSearchHomeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_search_home);
  }
}
