/*
 * Declares the typed handle for activity_talk_skill_detail, with its views as public final fields
 * and a bindable TalkSkillDetailViewModel slot. The toolbar field is the nested binding of an
 * included layout. The other fields are plain views that the subclass casts from its bindings
 * array and passes through the protected constructor. Instances come from the static inflate and
 * bind methods, all of which use the default binding component and this layout's id; the subclass
 * implements setViewModel.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mellador.tiptoe.R;
import com.mellador.tiptoe.ui.talkskill.detail.TalkSkillDetailViewModel;

/**
 * Base binding for activity_talk_skill_detail: toolbar, search bar, hot-search chips, the paged
 * talk-skill list and its footer text.
 */
public abstract class ActivityTalkSkillDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView footerText;

  @NonNull
  public final RecyclerView hotSearchList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final ViewModelToolbarBinding toolbar;

  /**
   * Written by the subclass's setViewModel, which also marks the binding dirty; null until then.
   */
  @Bindable
  protected TalkSkillDetailViewModel viewModel;

  /**
   * localFieldCount is the number of observable slots the subclass registers; the subclass passes
   * 3.
   */
  protected ActivityTalkSkillDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView footerText, RecyclerView hotSearchList, RecyclerView recyclerView, LinearLayout searchBar,
      ViewModelToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerText = footerText;
    this.hotSearchList = hotSearchList;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable TalkSkillDetailViewModel viewModel);

  @Nullable
  public TalkSkillDetailViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityTalkSkillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller adds the returned root view itself.
    return (ActivityTalkSkillDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_talk_skill_detail, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTalkSkillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return (ActivityTalkSkillDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_talk_skill_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Calls ViewDataBinding.bind explicitly for an already inflated view of this layout.
   */
  public static ActivityTalkSkillDetailBinding bind(@NonNull View view) {
    return (ActivityTalkSkillDetailBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_talk_skill_detail);
  }
}
