/*
 * Abstract view holder for activity_keyboard_experience. It keeps the text input, the panel
 * container and the message list, and holds the KeyboardExperienceViewModel that the subclass's
 * setViewModel stores. It inflates the layout through the default data binding component.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mellador.tiptoe.R;
import com.mellador.tiptoe.ui.keyboard.experience.KeyboardExperienceViewModel;
import com.mellador.tiptoe.widget.XPanelContainer;

/**
 * Base binding for activity_keyboard_experience: the chat, the input and the panel under it.
 */
public abstract class ActivityKeyboardExperienceBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;

  @NonNull
  public final XPanelContainer panelContainer;

  @NonNull
  public final RecyclerView rvMessages;

  @Bindable
  protected KeyboardExperienceViewModel viewModel;

  /**
   * The three views come already resolved by the subclass; this constructor only stores them after
   * passing the observable slot count to the framework.
   */
  protected ActivityKeyboardExperienceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInput, XPanelContainer panelContainer, RecyclerView rvMessages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.panelContainer = panelContainer;
    this.rvMessages = rvMessages;
  }

  public abstract void setViewModel(@Nullable KeyboardExperienceViewModel viewModel);

  @Nullable
  public KeyboardExperienceViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityKeyboardExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    // Only a detached inflate with no parent is offered here; the layout id makes the framework
    // return the matching implementation.
    return (ActivityKeyboardExperienceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_keyboard_experience, null, false, DataBindingUtil.getDefaultComponent());
  }
}
