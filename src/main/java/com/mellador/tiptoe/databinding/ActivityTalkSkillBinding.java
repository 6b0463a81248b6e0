/*
 * Declares the typed views, the included toolbar binding and the view-model slot for the
 * talk-skill layout, plus static helpers that inflate the layout or bind an existing view.
 * Overloads without a component use DataBindingUtil's default component and delegate to the
 * deprecated forms. Those forms pass R.layout.activity_talk_skill to ViewDataBinding. Rebinding is
 * left to the subclass through setViewModel.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mellador.tiptoe.R;
import com.mellador.tiptoe.ui.talkskill.TalkSkillViewModel;

public abstract class ActivityTalkSkillBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchBar;

  /**
   * The included toolbar's own binding, through which callers reach its views and model.
   */
  @NonNull
  public final ViewModelToolbarBinding toolbar;

  @Bindable
  protected TalkSkillViewModel viewModel;

  /**
   * The recycleView argument is stored as recyclerView; the subclass supplies it from the slot it
   * casts to RecyclerView.
   */
  protected ActivityTalkSkillBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycleView, LinearLayout searchBar, ViewModelToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recycleView;
    this.searchBar = searchBar;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable TalkSkillViewModel viewModel);

  @Nullable
  public TalkSkillViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityTalkSkillBinding inflate(@NonNull LayoutInflater inflater) {
    return ActivityTalkSkillBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTalkSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ActivityTalkSkillBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTalkSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent and without attaching the view to anything.
    return (ActivityTalkSkillBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_talk_skill, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityTalkSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityTalkSkillBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_talk_skill, root, attachToRoot, bindingComponent);
  }

  public static ActivityTalkSkillBinding bind(@NonNull View view) {
    return ActivityTalkSkillBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTalkSkillBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Attaches to a view already inflated from this layout, using the layout id to pick the
    // binding.
    return (ActivityTalkSkillBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_talk_skill);
  }
}
