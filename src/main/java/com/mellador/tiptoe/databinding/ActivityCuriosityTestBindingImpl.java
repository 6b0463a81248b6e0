/*
 * Binds the curiosity test screen to a CuriosityTestViewModel. Each rebind puts the view model's
 * adapter on the list, copies its refreshing flag to the swipe refresh view and hands the toolbar
 * view model to the included toolbar binding. The refreshing flag is observed in slot 0, so
 * flipping it rebinds the screen. The toolbar binding shares invalidation, pending checks and the
 * lifecycle owner with this one.
 */
package com.mellador.tiptoe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.ui.curiositytest.CuriosityTestViewModel;

/**
 * Puts the view model's tool list on the grid and follows its refreshing state. All dirty bits mean one thing here: rebind every view.
 */
public class ActivityCuriosityTestBindingImpl extends ActivityCuriosityTestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // view_model_toolbar is included at the root and its binding fills slot 3; the refresh
        // layout is slot 1 and the list is slot 2.
        sIncludes.setIncludes(0, new String[] {"view_model_toolbar"}, new int[] {3}, new int[] {com.mellador.tiptoe.R.layout.view_model_toolbar});
        sViewsWithIds = null;
    }

    public ActivityCuriosityTestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCuriosityTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (com.mellador.tiptoe.databinding.ViewModelToolbarBinding) bindings[3]);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Full invalidation reaches the toolbar as well.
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
        // Pending work in the toolbar alone makes this return true.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((CuriosityTestViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CuriosityTestViewModel value) {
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
        // Keeps the toolbar observing LiveData under the same owner as this binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /** A whole-value change (field id 0) of any observed slot rebinds. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For example, refreshing.set(false) reports slot 0 with field 0, sets the dirty bit, and
        // the next pass stops the refresh indicator.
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
        // Nothing is dirty here, but the toolbar's own pending changes still need running.
        if (dirtyFlags == 0) {
            executeBindingsOn(toolbar);
            return;
        }
        CuriosityTestViewModel viewModel = this.viewModel;

        boolean refreshing = false;
        if (viewModel != null) {
            // Registers the refreshing flag in slot 0 so its changes come back through
            // onFieldChange.
            updateRegistration(0, viewModel.getRefreshing());
            refreshing = viewModel.getRefreshing().get();
            // The adapter is swapped only when it is a different object, so repeated rebinds keep
            // the list's existing views.
            if (this.recyclerView.getAdapter() != viewModel.getAdapter()) {
                this.recyclerView.setAdapter(viewModel.getAdapter());
            }
        }
        // With no view model, refreshing stays false, so the indicator is turned off.
        this.refreshLayout.setRefreshing(refreshing);
        this.toolbar.setViewModel(viewModel == null ? null : viewModel.getMToolbarVM());
        // Applies the toolbar's view model right away within this pass.
        executeBindingsOn(toolbar);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
