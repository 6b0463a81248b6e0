/*
 * Binds the unpaid-order reminder's pay and close buttons to a listener that forwards clicks to
 * the model's click view model. Setting the model, invalidateAll, or any observed change sets the
 * single dirty bit and requests a rebind. The rebind clears the bit and, only when a model is
 * present, installs one shared listener on both buttons.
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
import com.mellador.tiptoe.ui.vip.unpaid.UnpaidOrderViewModel;

/**
 * Binds the reminder's buttons to UnpaidOrderViewModel's click handler. Any change of a registered observable rebinds the whole view.
 */
public class DialogUnpaidOrderBindingImpl extends DialogUnpaidOrderBinding {
  /**
   * Maps view ids to slots 1 to 4 for mapBindings; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btnPay, 1);
    sViewsWithIds.put(R.id.ivClose, 2);
    sViewsWithIds.put(R.id.tvName, 3);
    sViewsWithIds.put(R.id.tvPrice, 4);
  }


  /**
   * All bits set at first; invalidateAll replaces this with 1.
   */
  private long mDirtyFlags = -1L;

  public DialogUnpaidOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private DialogUnpaidOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order is 1 pay, 2 close, 3 name and 4 price.
    super(bindingComponent, root, 1,
        (android.widget.TextView) bindings[1],
        (android.widget.ImageView) bindings[2],
        (android.widget.TextView) bindings[3],
        (android.widget.TextView) bindings[4]);
    setRootTag(root);
    // Starts dirty, so the first pass runs right after construction.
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
      setViewModel((UnpaidOrderViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable UnpaidOrderViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Assigning 1 has the same effect as OR-ing, since 1 is the only flag.
      mDirtyFlags = 1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any change, of any slot or field, marks the binding dirty.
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
    UnpaidOrderViewModel vm = viewModel;
    // When there is no model this pass ends after clearing the flags, so no listeners are set in
    // it.
    if (vm == null) {
      return;
    }
    // The lambda captures this pass's model and reads its click view model only at click time. A
    // click view model set later is still used, and a null one makes the click do nothing.
    View.OnClickListener click = v -> {
      if (vm.getClickViewModel() != null) {
        vm.getClickViewModel().dispatchClick(v);
      }
    };
    // Both buttons share one listener, and dispatchClick gets the clicked view.
    btnPay.setOnClickListener(click);
    ivClose.setOnClickListener(click);

  }
}
