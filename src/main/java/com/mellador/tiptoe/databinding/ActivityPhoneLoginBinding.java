/*
 * Declares the abstract binding for the phone login layout, exposing the login button, the phone
 * field, the nested binding of the included layout and the bindable view model. Static methods
 * inflate the layout or wrap an existing view, and the subclass does the binding.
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
import com.mellador.tiptoe.ui.login.phone.PhoneLoginViewModel;

/**
 * Binding for activity_phone_login, the phone and SMS code login screen.
 */
public abstract class ActivityPhoneLoginBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnLogin;

  @NonNull
  public final android.widget.EditText etPhone;

  /**
   * A binding rather than a view: the subclass builds it by binding the included layout's root
   * view.
   */
  @NonNull
  public final LayoutThirdLoginBinding others;

  @Bindable
  protected PhoneLoginViewModel viewModel;

  /**
   * The subclass passes 6 as the local field count, one slot per observed value.
   */
  protected ActivityPhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnLogin,
      android.widget.EditText etPhone,
      LayoutThirdLoginBinding others) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.etPhone = etPhone;
    this.others = others;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return ((ActivityPhoneLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_phone_login, parent, attachToParent, DataBindingUtil.getDefaultComponent()));
  }

  public static ActivityPhoneLoginBinding bind(@NonNull View view) {
    return (ActivityPhoneLoginBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_phone_login);
  }

  @Nullable
  public PhoneLoginViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Implementations mark the binding dirty, notify the viewModel property and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable PhoneLoginViewModel viewModel);
}
