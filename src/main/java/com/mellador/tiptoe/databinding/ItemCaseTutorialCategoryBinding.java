/*
 * Abstract data-binding base for item_case_tutorial_category. It declares no view fields, only the
 * bindable item, so the subclass finds its single view itself. The static inflate and bind methods
 * build the binding that the default component maps to this layout and cast it to this type.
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
import com.mellador.tiptoe.ui.article.ItemCaseTutorialCategoryVM;

/**
 * Base binding for item_case_tutorial_category: one category of the category dialog (variable item).
 */
public abstract class ItemCaseTutorialCategoryBinding extends ViewDataBinding {
  @Bindable
  protected ItemCaseTutorialCategoryVM item;

  /**
   * _localFieldCount is the number of observable slots the subclass may register; the subclass
   * passes 2.
   */
  protected ItemCaseTutorialCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable ItemCaseTutorialCategoryVM item);

  @Nullable
  public ItemCaseTutorialCategoryVM getItem() {
    return item;
  }

  @NonNull
  public static ItemCaseTutorialCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the root view itself.
    return (ItemCaseTutorialCategoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_case_tutorial_category, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCaseTutorialCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (ItemCaseTutorialCategoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_case_tutorial_category, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCaseTutorialCategoryBinding bind(@NonNull View view) {
    // The view passed in must be the root of an inflated item_case_tutorial_category.
    return (ItemCaseTutorialCategoryBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_case_tutorial_category);
  }
}
