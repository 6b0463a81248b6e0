/*
 * Concrete binding for dialog_video_limited that wires both buttons to one click forwarder.
 * setViewModel and invalidateAll set bit 0x1 of mDirtyFlags and request a rebind. executeBindings
 * later takes and clears the flags under the same lock, points the forwarder at the view model's
 * click view model and installs it on both buttons. The forwarder instance is created once and
 * reused across rebinds; only its target changes.
 */
package com.mellador.tiptoe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.base.viewmodel.EmptyViewModel;

/**
 * The two buttons click through the view model's click handler.
 */
public class DialogVideoLimitedBindingImpl extends DialogVideoLimitedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DialogVideoLimitedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array from the tagged views, and slots 1 and 2 become
        // btnClose and btnVip.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogVideoLimitedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means this binding registers no observables, so only setViewModel and
        // invalidateAll trigger rebinding.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]);
        this.btnClose.setTag(null);
        this.btnVip.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((EmptyViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable EmptyViewModel value) {
        this.viewModel = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /** A whole-value change (field id 0) of any observed slot rebinds. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so a flag set while bindings run schedules
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags == 0) {
            return;
        }
        EmptyViewModel viewModel = this.viewModel;
        ClickHandler clickHandler = null;
        // With a null view model or a null click view model, the handler stays null and both
        // buttons receive null.
        if (viewModel != null && viewModel.getClickViewModel() != null) {
            clickHandler = (mClickHandler == null ? (mClickHandler = new ClickHandler()) : mClickHandler).setHandler(viewModel.getClickViewModel());
        }
        BindingAdaptersKt.setOnClickListener(this.btnClose, clickHandler);
        BindingAdaptersKt.setOnClickListener(this.btnVip, clickHandler);

    }

    /** Forwards clicks to the view model's click handler, which calls the page. */
    public static class ClickHandler implements View.OnClickListener {
        private com.mellador.tiptoe.base.viewmodel.BaseClickViewModel value;
        public ClickHandler setHandler(com.mellador.tiptoe.base.viewmodel.BaseClickViewModel value) {
            this.value = value;
            // Returns null for a null target, so callers hand the views no listener rather than
            // one without a target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes the clicked view on, so both buttons share one dispatch path and differ only
            // in the view argument.
            this.value.dispatchClick(arg0);
        }
    }
    private ClickHandler mClickHandler;

    /**
     * All bits are set at construction; the constructor's invalidateAll then narrows the flags to
     * 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
