/*
 * Concrete binding for dialog_vip_coupon. sViewsWithIds tells mapBindings which layout ids to
 * collect, the constructor keeps the two buttons, and executeBindings installs one shared listener
 * on both. Dirty tracking is a single flag: setViewModel, invalidateAll and onFieldChange set it
 * to 1, and executeBindings clears it at its start.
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
import com.mellador.tiptoe.ui.vip.coupon.VipCouponViewModel;

/**
 * Binds the coupon dialog's buttons to VipCouponViewModel's click handler. Any change of a registered observable rebinds the whole view.
 */
public class DialogVipCouponBindingImpl extends DialogVipCouponBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Ids map to array slots, ivClose to slot 1 and btnUse to slot 2, matching the casts in the
    // constructor.
    sViewsWithIds.put(R.id.ivClose, 1);
    sViewsWithIds.put(R.id.btnUse, 2);
  }

  @NonNull
  private final android.widget.ImageView ivClose;
  @NonNull
  private final android.widget.TextView btnUse;

  private long mDirtyFlags = -1L;

  public DialogVipCouponBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private DialogVipCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.ivClose = (android.widget.ImageView) bindings[1];
    this.btnUse = (android.widget.TextView) bindings[2];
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
      setViewModel((VipCouponViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable VipCouponViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Every notification, whatever its slot or field id, marks the view dirty and asks for a
    // rebind by returning true.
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
    VipCouponViewModel vm = viewModel;
    // Without a view model the method returns before touching the buttons, so listeners from an
    // earlier bind stay attached.
    if (vm == null) {
      return;
    }
    // The click view model is read when the click happens, so one set after binding is still used;
    // if it is null, the click is ignored.
    View.OnClickListener click = v -> {
      if (vm.getClickViewModel() != null) {
        vm.getClickViewModel().dispatchClick(v);
      }
    };
    ivClose.setOnClickListener(click);
    btnUse.setOnClickListener(click);

  }
}
