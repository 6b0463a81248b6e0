/*
 * Keeps the login screen in step with PhoneLoginViewModel in both directions. executeBindings
 * copies four observable fields and two LiveData values onto the views, and text watchers copy
 * every edit of the phone and code fields back into the LiveData. A single dirty bit drives it,
 * set by every setter and change and cleared at the start of each bind.
 */
package com.mellador.tiptoe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.ui.login.phone.PhoneLoginViewModel;

/**
 * Binds PhoneLoginViewModel to the login screen; the number and code fields write back to it. Any change of a registered observable rebinds the whole view.
 */
public class ActivityPhoneLoginBindingImpl extends ActivityPhoneLoginBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btnLogin, 1);
    sViewsWithIds.put(R.id.etPhone, 2);
    sViewsWithIds.put(R.id.others, 3);
    sViewsWithIds.put(R.id.etCode, 4);
    sViewsWithIds.put(R.id.btnSend, 5);
    sViewsWithIds.put(R.id.ll_policy, 6);
    sViewsWithIds.put(R.id.ivPolicy, 7);
    sViewsWithIds.put(R.id.btnPrivacyPolicy, 8);
    sViewsWithIds.put(R.id.btnUserPolicy, 9);
  }

  @NonNull
  private final android.widget.EditText etCode;
  @NonNull
  private final android.widget.TextView btnSend;
  @NonNull
  private final android.view.View llPolicy;
  @NonNull
  private final android.widget.ImageView ivPolicy;
  @NonNull
  private final android.widget.TextView btnPrivacyPolicy;
  @NonNull
  private final android.widget.TextView btnUserPolicy;

  private long mDirtyFlags = -1L;

  public ActivityPhoneLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root at index 0 and the nine ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private ActivityPhoneLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 6,
        (android.widget.TextView) bindings[1],
        (android.widget.EditText) bindings[2],
        LayoutThirdLoginBinding.bind((View) bindings[3]));
    this.etCode = (android.widget.EditText) bindings[4];
    this.btnSend = (android.widget.TextView) bindings[5];
    this.llPolicy = (android.view.View) bindings[6];
    this.ivPolicy = (android.widget.ImageView) bindings[7];
    this.btnPrivacyPolicy = (android.widget.TextView) bindings[8];
    this.btnUserPolicy = (android.widget.TextView) bindings[9];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((PhoneLoginViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable PhoneLoginViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    PhoneLoginViewModel vm = viewModel;
    if (vm == null) {
      // With no model, nothing is written and no text watchers are installed.
      return;
    }
    updateRegistration(0, vm.getSendCodeText());
    updateRegistration(1, vm.getSendCodeEnable());
    updateRegistration(2, vm.getLoginEnable());
    updateRegistration(3, vm.getCheckedPolicy());
    // LiveData slots 4 and 5 are only observed once a lifecycle owner has been set on the binding.
    updateLiveDataRegistration(4, vm.getMobile());
    updateLiveDataRegistration(5, vm.getCode());
    // Looks up the click view model at click time; while it is null, clicks on the five views do
    // nothing.
    View.OnClickListener click = v -> {
      if (vm.getClickViewModel() != null) {
        vm.getClickViewModel().dispatchClick(v);
      }
    };
    btnSend.setOnClickListener(click);
    btnLogin.setOnClickListener(click);
    llPolicy.setOnClickListener(click);
    btnPrivacyPolicy.setOnClickListener(click);
    btnUserPolicy.setOnClickListener(click);
    btnSend.setText(vm.getSendCodeText().get());
    btnSend.setEnabled(vm.getSendCodeEnable().get());
    // The login button is never disabled here; it only dims to half alpha, so its clicks still
    // reach the click view model.
    btnLogin.setAlpha(vm.getLoginEnable().get() ? 1f : 0.5f);
    ivPolicy.setImageResource(vm.getCheckedPolicy().get() ? R.drawable.ic_choose_checked : R.drawable.ic_choose_normal);
    // This adapter leaves the field alone when its text already equals the value, which keeps the
    // cursor in place while the user types.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(etPhone, vm.getMobile().getValue());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(etCode, vm.getCode().getValue());
    // On every text change the watcher stores the field's text in the LiveData. That change
    // dirties the binding and causes a rebind, where setText finds equal text and stops, so the
    // round trip ends. Each rebind swaps in a fresh watcher, and the adapter removes the previous
    // one.
    androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(etPhone, null, null, null, () -> vm.getMobile().setValue(etPhone.getText().toString()));
    androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(etCode, null, null, null, () -> vm.getCode().setValue(etCode.getText().toString()));
  }
}
