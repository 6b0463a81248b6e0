/*
 * Keeps the VIP page in step with OpenVipViewModel through a single dirty bit: every setter,
 * invalidation and observed change sets it and schedules a rebind. executeBindings clears it,
 * re-registers the model's eight observables and rewrites every view from their current values.
 * Clicks on five views go through one listener to the model's click view model, and each list gets
 * a horizontal layout manager when its adapter object changes.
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
import com.mellador.tiptoe.ui.vip.open.OpenVipViewModel;

/**
 * Binds OpenVipViewModel to the VIP page: plans, samples, benefits, user state, countdown, policy and payment method. Any change of a registered observable rebinds the whole view.
 */
public class ActivityOpenVipBindingImpl extends ActivityOpenVipBinding {
  /**
   * Maps each view id to its index in the array that mapBindings fills; index 0 is the root, and
   * the constructor reads indices 1 to 13 back from it.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ivBanner, 1);
    sViewsWithIds.put(R.id.btnPay, 2);
    sViewsWithIds.put(R.id.rvList, 3);
    sViewsWithIds.put(R.id.tvVipState, 4);
    sViewsWithIds.put(R.id.tvCountdown, 5);
    sViewsWithIds.put(R.id.tvPrivilege, 6);
    sViewsWithIds.put(R.id.rvSamples, 7);
    sViewsWithIds.put(R.id.vPolicy, 8);
    sViewsWithIds.put(R.id.ivAgree, 9);
    sViewsWithIds.put(R.id.tvPolicy, 10);
    sViewsWithIds.put(R.id.tvSubscribe, 11);
    sViewsWithIds.put(R.id.btnPayment, 12);
    sViewsWithIds.put(R.id.tvPayment, 13);
  }

  @NonNull
  private final android.widget.TextView tvVipState;
  @NonNull
  private final android.widget.TextView tvCountdown;
  @NonNull
  private final android.widget.TextView tvPrivilege;
  @NonNull
  private final androidx.recyclerview.widget.RecyclerView rvSamples;
  @NonNull
  private final android.view.View vPolicy;
  @NonNull
  private final android.widget.ImageView ivAgree;
  @NonNull
  private final android.widget.TextView tvPolicy;
  @NonNull
  private final android.widget.TextView tvSubscribe;
  @NonNull
  private final android.view.View btnPayment;
  @NonNull
  private final android.widget.TextView tvPayment;

  /**
   * Starts with all bits set so the binding counts as pending from construction; the code only
   * ever tests it against zero.
   */
  private long mDirtyFlags = -1L;

  public ActivityOpenVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  private ActivityOpenVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 8,
        (android.widget.ImageView) bindings[1],
        (android.view.View) bindings[2],
        (androidx.recyclerview.widget.RecyclerView) bindings[3]);
    this.tvVipState = (android.widget.TextView) bindings[4];
    this.tvCountdown = (android.widget.TextView) bindings[5];
    this.tvPrivilege = (android.widget.TextView) bindings[6];
    this.rvSamples = (androidx.recyclerview.widget.RecyclerView) bindings[7];
    this.vPolicy = (android.view.View) bindings[8];
    this.ivAgree = (android.widget.ImageView) bindings[9];
    this.tvPolicy = (android.widget.TextView) bindings[10];
    this.tvSubscribe = (android.widget.TextView) bindings[11];
    this.btnPayment = (android.view.View) bindings[12];
    this.tvPayment = (android.widget.TextView) bindings[13];
    // Tags the root so a later bind call on this view finds this binding, then forces a first full
    // bind.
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
      setViewModel((OpenVipViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable OpenVipViewModel viewModel) {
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
    // Any slot and any property id count as a change; returning true makes the base class schedule
    // the rebind.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Cleared before the model is read, so a change that arrives while binding sets it again and
      // gets another pass.
      mDirtyFlags = 0;
    }
    OpenVipViewModel vm = viewModel;
    if (vm == null) {
      // With no model, nothing is written and the views keep whatever they last showed.
      return;
    }
    // Each slot number ties one observable to onFieldChange; re-registering with a new object
    // moves the listener to it, so a replaced field is still watched.
    updateRegistration(0, vm.getVipState());
    updateRegistration(1, vm.isAgreed());
    updateRegistration(2, vm.getPolicyType());
    updateRegistration(3, vm.getPaymentMethod());
    updateRegistration(4, vm.getCountdownText());
    updateRegistration(5, vm.getContentAlpha());
    updateRegistration(6, vm.getSampleAdapter());
    // A LiveData slot is only observed once a lifecycle owner has been set on the binding.
    updateLiveDataRegistration(7, vm.getPrivilegeDesc());
    // The click view model is looked up at click time, not at bind time, so one set after binding
    // still receives clicks; while it is null, clicks do nothing.
    View.OnClickListener click = v -> {
      if (vm.getClickViewModel() != null) {
        vm.getClickViewModel().dispatchClick(v);
      }
    };
    vPolicy.setOnClickListener(click);
    tvPolicy.setOnClickListener(click);
    tvSubscribe.setOnClickListener(click);
    payButton.setOnClickListener(click);
    btnPayment.setOnClickListener(click);
    tvVipState.setText(vm.getVipState().get());
    tvCountdown.setText(vm.getCountdownText().get());
    ivAgree.setImageResource(vm.isAgreed().get() ? R.drawable.ic_choose_checked : R.drawable.ic_choose_normal);
    tvSubscribe.setVisibility(vm.getPolicyType().get() ? View.VISIBLE : View.GONE);
    // Shows one fixed label when the method equals WeChat and the other label for any other value,
    // including null.
    tvPayment.setText(vm.getPaymentMethod().get() == com.mellador.tiptoe.common.payment.PaymentClient.PaymentMethod.WeChat ? "微信支付" : "支付宝支付");
    getRoot().setAlpha(vm.getContentAlpha().get());
    // Compared by identity, so the layout manager and adapter are set only when a different
    // adapter object appears, and an unchanged adapter keeps its scroll position. The benefit
    // adapter has no registration, so a new one shows only on a rebind caused by something else.
    if (rvList.getAdapter() != vm.getBenefitAdapter()) {
      rvList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(rvList.getContext(), androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false));
      rvList.setAdapter(vm.getBenefitAdapter());
    }
    if (rvSamples.getAdapter() != vm.getSampleAdapter().get()) {
      rvSamples.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(rvSamples.getContext(), androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false));
      rvSamples.setAdapter(vm.getSampleAdapter().get());
    }
    java.util.List<String> desc = vm.getPrivilegeDesc().getValue();
    // A null list shows as empty text; a list of "a" and "b" shows as two lines, "a" then "b".
    tvPrivilege.setText(desc == null ? "" : android.text.TextUtils.join("\n", desc));
  }
}
