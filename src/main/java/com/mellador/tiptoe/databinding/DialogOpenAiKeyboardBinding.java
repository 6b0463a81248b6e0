/*
 * Declares the data-binding type for dialog_open_ai_keyboard: it exposes the open button, the
 * close image and a bindable EmptyViewModel, while a subclass implements setViewModel and the view
 * wiring. The static inflate and bind methods go through ViewDataBinding, which creates the
 * subclass registered for this layout and returns it cast to this type.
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
import com.mellador.tiptoe.base.viewmodel.EmptyViewModel;

/**
 * Base binding for dialog_open_ai_keyboard: close and the button that opens the keyboard settings.
 */
public abstract class DialogOpenAiKeyboardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnOpenKeyboard;

  @NonNull
  public final android.widget.ImageView close;

  /**
   * Written by the subclass's setViewModel and read back unchanged by getViewModel, so it stays
   * null until a model is set.
   */
  @Bindable
  protected EmptyViewModel viewModel;

  protected DialogOpenAiKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnOpenKeyboard, android.widget.ImageView close) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpenKeyboard = btnOpenKeyboard;
    this.close = close;
  }

  public abstract void setViewModel(@Nullable EmptyViewModel viewModel);

  @Nullable
  public EmptyViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static DialogOpenAiKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, using the default binding component.
    return (DialogOpenAiKeyboardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_open_ai_keyboard, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogOpenAiKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (DialogOpenAiKeyboardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_open_ai_keyboard, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogOpenAiKeyboardBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (DialogOpenAiKeyboardBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_open_ai_keyboard);
  }
}
