/*
 * Declares the abstract binding for the agreement page layout, exposing the agreement text view,
 * the loading cover view and the bindable EmptyViewModel. Static methods inflate the layout or
 * wrap an existing view, and the subclass attaches the click listeners.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.R;
import com.mellador.tiptoe.base.viewmodel.EmptyViewModel;

/**
 * Base type for activity_protocol: the full-page agreement text, agree and cancel buttons and a
 * loading cover.
 */
public abstract class ActivityProtocolBinding extends ViewDataBinding {
  @NonNull
  public final View loadingView;

  @NonNull
  public final TextView tvProtocol;

  @Bindable
  protected EmptyViewModel viewModel;

  /**
   * The subclass passes 0 as the local field count, since it observes no fields.
   */
  protected ActivityProtocolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View loadingView, TextView tvProtocol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.tvProtocol = tvProtocol;
  }

  public abstract void setViewModel(@Nullable EmptyViewModel viewModel);

  @Nullable
  public EmptyViewModel getViewModel() {
    return viewModel;
  }

  /**
   * The generic call returns the binding type directly, so no cast is needed here, unlike in bind
   * below.
   */
  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityProtocolBinding>inflateInternal(inflater, R.layout.activity_protocol, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent; the caller adds the root view itself.
    return inflate(inflater, null, false);
  }

  public static ActivityProtocolBinding bind(@NonNull View view) {
    return (ActivityProtocolBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_protocol);
  }
}
