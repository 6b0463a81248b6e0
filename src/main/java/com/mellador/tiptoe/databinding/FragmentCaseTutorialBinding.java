/*
 * Abstract data-binding base for fragment_case_tutorial that exposes the RecyclerView and holds a
 * bindable CaseTutorialListViewModel; the static methods inflate or bind the layout and return the
 * implementation registered for it.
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
import com.mellador.tiptoe.ui.article.list.CaseTutorialListViewModel;

/**
 * Base binding for fragment_case_tutorial: the article list of one category.
 */
public abstract class FragmentCaseTutorialBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Change it through setViewModel so the adapter is rebound.
   */
  @Bindable
  protected CaseTutorialListViewModel viewModel;

  /**
   * The subclass passes the RecyclerView from slot 1 of its mapped bindings array.
   */
  protected FragmentCaseTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * The subclass stores the model, flags it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable CaseTutorialListViewModel viewModel);

  @Nullable
  public CaseTutorialListViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentCaseTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds the root.
    return (FragmentCaseTutorialBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_case_tutorial, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCaseTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (FragmentCaseTutorialBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_case_tutorial, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCaseTutorialBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from fragment_case_tutorial.
    return (FragmentCaseTutorialBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_case_tutorial);
  }
}
