/*
 * Abstract view holder for activity_keyboard_guide. It stores the back icon and the button view,
 * and keeps the KeyboardViewModel that the subclass's setViewModel assigns. Its inflate and bind
 * factories load the layout through the default data binding component and return the concrete
 * class.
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
import com.mellador.tiptoe.ui.keyboard.setup.KeyboardViewModel;

/**
 * Base binding for activity_keyboard_guide: back and the button that opens the input method settings.
 */
public abstract class ActivityKeyboardGuideBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView sivBack;

  @NonNull
  public final android.widget.TextView sivOpenKeyboard;

  @Bindable
  protected KeyboardViewModel viewModel;

  /**
   * The subclass passes zero local fields, since it observes nothing.
   */
  protected ActivityKeyboardGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView sivBack, android.widget.TextView sivOpenKeyboard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sivBack = sivBack;
    this.sivOpenKeyboard = sivOpenKeyboard;
  }

  public abstract void setViewModel(@Nullable KeyboardViewModel viewModel);

  @Nullable
  public KeyboardViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityKeyboardGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached.
    return (ActivityKeyboardGuideBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_keyboard_guide, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityKeyboardGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the hierarchy is added to root; otherwise root only supplies
    // layout params.
    return (ActivityKeyboardGuideBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_keyboard_guide, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityKeyboardGuideBinding bind(@NonNull View view) {
    // Works on a view already inflated from this layout; the layout id selects the implementation.
    return (ActivityKeyboardGuideBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_keyboard_guide);
  }
}
