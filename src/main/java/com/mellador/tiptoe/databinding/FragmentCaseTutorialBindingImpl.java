/*
 * Concrete binding for fragment_case_tutorial with a single dirty bit. setViewModel and
 * invalidateAll set it and request a rebind, and executeBindings clears it and hands the view
 * model's adapter to the RecyclerView.
 */
package com.mellador.tiptoe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.ui.article.list.CaseTutorialListViewModel;

/**
 * The list's adapter comes from the view model; it is set again whenever the view model changes.
 */
public class FragmentCaseTutorialBindingImpl extends FragmentCaseTutorialBinding {

    /**
     * The layout's root, taken from slot 0 of the mapped bindings.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentCaseTutorialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots and no id map, so only the tagged root and the RecyclerView are collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private FragmentCaseTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots, so nothing here observes the view model's fields.
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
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
            setViewModel((CaseTutorialListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CaseTutorialListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every notification, so only setViewModel or invalidateAll cause a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        CaseTutorialListViewModel viewModel = this.viewModel;
        // A null model sets a null adapter, which detaches the previous one. The adapter is read
        // only at bind time, so replacing it in the view model needs another rebind.
        this.recyclerView.setAdapter(viewModel == null ? null : viewModel.getAdapter());
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
