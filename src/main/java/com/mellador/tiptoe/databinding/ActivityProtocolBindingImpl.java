/*
 * Attaches one click listener, built from the view model's click view model, to the agree and
 * cancel views whenever the model is replaced or the binding is fully refreshed. It registers no
 * observables, so nothing inside the model triggers a rebind on its own.
 */
package com.mellador.tiptoe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.base.viewmodel.BaseClickViewModel;
import com.mellador.tiptoe.base.viewmodel.EmptyViewModel;

/**
 * Binds activity_protocol: agree (binding_1) and cancel (binding_2) send their clicks to the view
 * model's click view model. Dirty bits: 0x1 viewModel replaced, 0x2 full refresh.
 */
public class ActivityProtocolBindingImpl extends ActivityProtocolBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the agreement text and the loading cover are found by id, at indices 3 and 4; the
        // root and the two buttons at indices 0 to 2 are found by binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvProtocol, 3);
        sViewsWithIds.put(R.id.loadingView, 4);
    }

    @NonNull
    private final FrameLayout mboundView0;

    @NonNull
    private final TextView agreeView;

    @NonNull
    private final TextView cancelView;

    /**
     * Created on the first bind that has a click view model and reused afterwards.
     */
    private ActivityMainBindingImpl.ClickHandler clickHandler;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityProtocolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityProtocolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so this binding observes nothing and onFieldChange below is never
        // reached through a registration.
        super(bindingComponent, root, 0, (View) bindings[4], (TextView) bindings[3]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.agreeView = (TextView) bindings[1];
        this.agreeView.setTag(null);
        this.cancelView = (TextView) bindings[2];
        this.cancelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a full refresh replaces any pending bits;
            // executeBindings handles both bits the same way.
            mDirtyFlags = 0x2L;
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
            setViewModel((EmptyViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable EmptyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EmptyViewModel vm = this.viewModel;
        ActivityMainBindingImpl.ClickHandler listener = null;
        // Either bit reruns the listener setup; with no bits set, the views keep their current
        // listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            BaseClickViewModel clickViewModel = vm != null ? vm.getClickViewModel() : null;
            // With no model or no click view model, the listener stays null and null is passed for
            // both views.
            if (clickViewModel != null) {
                if (clickHandler == null) {
                    clickHandler = new ActivityMainBindingImpl.ClickHandler();
                }
                listener = clickHandler.setHandler(clickViewModel);
            }
            BindingAdaptersKt.setOnClickListener(this.agreeView, listener);
            BindingAdaptersKt.setOnClickListener(this.cancelView, listener);
        }
    }
}
