/*
 * Declares typed handles for the case tutorial search screen's views and its view model slot,
 * which the concrete subclass fills from the inflated layout and binds. Callers get an instance
 * from inflate or bind, then pass a view model through setViewModel.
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
import com.mellador.tiptoe.ui.article.search.CaseTutorialSearchViewModel;

/**
 * Base binding for activity_case_tutorial_search: back, keyword box, search button and results.
 */
public abstract class ActivityCaseTutorialSearchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnSearch;

  @NonNull
  public final android.widget.EditText etSearch;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvResults;

  /**
   * Read by getViewModel and written only through the subclass's setViewModel, which also queues a
   * rebind.
   */
  @Bindable
  protected CaseTutorialSearchViewModel viewModel;

  /**
   * The views arrive already looked up by the subclass, and _localFieldCount tells the base class
   * how many observable slots to keep.
   */
  protected ActivityCaseTutorialSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnSearch, android.widget.EditText etSearch, android.widget.ImageView ivBack, androidx.recyclerview.widget.RecyclerView rvResults) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.rvResults = rvResults;
  }

  public abstract void setViewModel(@Nullable CaseTutorialSearchViewModel viewModel);

  @Nullable
  public CaseTutorialSearchViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityCaseTutorialSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToRoot false, so the caller
    // attaches the root view itself.
    return (ActivityCaseTutorialSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_case_tutorial_search, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCaseTutorialSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (ActivityCaseTutorialSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_case_tutorial_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCaseTutorialSearchBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_case_tutorial_search instead of inflating a new
    // one.
    return (ActivityCaseTutorialSearchBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_case_tutorial_search);
  }
}
