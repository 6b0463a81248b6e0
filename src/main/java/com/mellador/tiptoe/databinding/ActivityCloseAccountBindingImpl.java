/*
 * Binds the close account screen to a CloseAccountViewModel. On each rebind it wires the close
 * button to the view model's click model and hands the toolbar view model to the included toolbar
 * binding. This binding and the toolbar binding share invalidation, pending checks and the
 * lifecycle owner, and every executeBindings pass also runs the toolbar. Taps go through one
 * reused ClickHandler.
 */
package com.mellador.tiptoe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.ui.settings.close.CloseAccountViewModel;

/**
 * The close button clicks through the view model; the page counts it down itself. All dirty bits mean one thing here: rebind every view.
 */
public class ActivityCloseAccountBindingImpl extends ActivityCloseAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The root layout (include index 0) holds one include of view_model_toolbar, whose binding
        // lands in slot 2 of the three-slot array; the button is slot 1.
        sIncludes.setIncludes(0, new String[] {"view_model_toolbar"}, new int[] {2}, new int[] {com.mellador.tiptoe.R.layout.view_model_toolbar});
        sViewsWithIds = null;
    }
    private ClickHandler mClickHandler;

    public ActivityCloseAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityCloseAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (com.mellador.tiptoe.databinding.ViewModelToolbarBinding) bindings[2]);
        this.closeAccountButton.setTag(null);
        // Registers the toolbar as a child binding so its rebinds are driven from this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Also invalidates the toolbar, so a full refresh covers both layouts.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar alone counts, even when this binding has none.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((CloseAccountViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CloseAccountViewModel value) {
        this.viewModel = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the toolbar's LiveData observing follows the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing is dirty here, but the toolbar may still have changes of its own, so it is still
        // run.
        if (dirtyFlags == 0) {
            executeBindingsOn(toolbar);
            return;
        }
        CloseAccountViewModel viewModel = this.viewModel;
        ClickHandler clickHandler = null;
        if (viewModel != null && viewModel.getClickViewModel() != null) {
            // The single ClickHandler is created on first need and reused across rebinds. When
            // there is no view model or click model, clickHandler stays null and the button gets a
            // null listener.
            clickHandler = (mClickHandler == null ? (mClickHandler = new ClickHandler()) : mClickHandler).setHandler(viewModel.getClickViewModel());
        }
        BindingAdaptersKt.setOnClickListener(this.closeAccountButton, clickHandler);
        this.toolbar.setViewModel(viewModel == null ? null : viewModel.getMToolbarVM());
        // Runs the toolbar's pending bindings now, after its view model has been set above.
        executeBindingsOn(toolbar);
    }

    /** Forwards clicks to the view model's click handler, which calls the page. */
    public static class ClickHandler implements View.OnClickListener {
        private com.mellador.tiptoe.base.viewmodel.BaseClickViewModel value;
        public ClickHandler setHandler(com.mellador.tiptoe.base.viewmodel.BaseClickViewModel value) {
            this.value = value;
            // Returning null instead of a handler with no target lets the caller pass no listener
            // at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Relies on setHandler having last been given a non-null model, which executeBindings
            // ensures.
            this.value.dispatchClick(arg0);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
