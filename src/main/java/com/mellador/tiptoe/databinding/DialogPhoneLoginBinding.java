/*
 * Declares the binding for the phone login dialog layout. Its fields hold that layout's views that
 * have ids, plus a bindable viewModel field. Its static factories inflate or bind
 * `R.layout.dialog_phone_login`. The overloads that take no component pass `DataBindingUtil`'s
 * default component on to the deprecated overloads. Those call `ViewDataBinding.inflateInternal`
 * or `bind`, so the object returned is the binding subclass that the data binding library maps to
 * this layout. `setViewModel` is left abstract: the subclass stores the model and schedules a
 * rebind, while `getViewModel` only returns the stored field.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.R;
import com.mellador.tiptoe.ui.login.phone.PhoneLoginViewModel;
import com.mellador.tiptoe.widget.ToastView;

public abstract class DialogPhoneLoginBinding extends ViewDataBinding {
  @NonNull
  public final View bottom;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final FrameLayout btnLogin;

  @NonNull
  public final LinearLayout btnPolicy;

  @NonNull
  public final TextView btnPrivacyPolicy;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final TextView btnUserPolicy;

  @NonNull
  public final View checkPolicyAnchor;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final FrameLayout llPhone;

  @NonNull
  public final ToastView toast;

  /**
   * Read by the subclass each time it binds and each time text is written back from the input
   * fields. While it is null, every bound value falls back to its default: false, 0 or null.
   */
  @Bindable
  protected PhoneLoginViewModel viewModel;

  /**
   * Called by the subclass with views taken from its mapped bindings array. `_localFieldCount` is
   * the number of observable slots the subclass tracks: 8 in the implementation, one per case in
   * its `onFieldChange`.
   */
  protected DialogPhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottom, ImageView btnClose, FrameLayout btnLogin, LinearLayout btnPolicy,
      TextView btnPrivacyPolicy, TextView btnSend, TextView btnUserPolicy, View checkPolicyAnchor,
      EditText etPhone, TextView ivTitle, LinearLayout llCode, FrameLayout llPhone,
      ToastView toast) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.btnClose = btnClose;
    this.btnLogin = btnLogin;
    this.btnPolicy = btnPolicy;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnSend = btnSend;
    this.btnUserPolicy = btnUserPolicy;
    this.checkPolicyAnchor = checkPolicyAnchor;
    this.etPhone = etPhone;
    this.ivTitle = ivTitle;
    this.llCode = llCode;
    this.llPhone = llPhone;
    this.toast = toast;
  }

  @NonNull
  public static DialogPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent, so the root is inflated detached, with layout params left unset
    // until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // The cast holds because the binding library creates the subclass registered for this layout
    // id.
    return (DialogPhoneLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_phone_login, null, false, _bindingComponent);
  }

  @NonNull
  public static DialogPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With `attachToParent` true the root is added to `parent`. With it false, `parent` only
    // supplies layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
    return (DialogPhoneLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_phone_login, parent, attachToParent, _bindingComponent);
  }

  /**
   * For a view already inflated from this layout. The view must be that layout's root, since the
   * lookup is keyed on the layout id.
   */
  public static DialogPhoneLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPhoneLoginBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    return (DialogPhoneLoginBinding)bind(_bindingComponent, view, R.layout.dialog_phone_login);
  }

  @Nullable
  public PhoneLoginViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Implementations must store the model and request a rebind so that the views pick up its
   * values.
   */
  public abstract void setViewModel(@Nullable PhoneLoginViewModel viewModel);
}
