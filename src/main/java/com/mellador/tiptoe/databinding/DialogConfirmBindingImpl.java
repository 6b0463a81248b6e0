/*
 * Concrete binding for dialog_confirm. The constructor takes the views from the slots mapBindings
 * fills, clears their tags and schedules a first pass. Setting a view model or invalidating sets a
 * dirty bit. executeBindings then wraps the view model's click view model in one reused
 * ClickHandler and installs it on close and confirm through the debounced setOnClickListener
 * adapter; a null view model or click view model clears both listeners.
 */
package com.mellador.tiptoe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.base.viewmodel.BaseClickViewModel;
import com.mellador.tiptoe.base.viewmodel.EmptyViewModel;

/**
 * Dirty bits: 0x1 viewModel replaced, 0x2 full invalidate. Close and confirm clicks go to the
 * view model's click handler.
 */
public class DialogConfirmBindingImpl extends DialogConfirmBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only title and content are mapped by id, to slots 3 and 4; slots 0 to 2 hold the root,
        // confirm and close, whose tags the constructor clears.
        sViewsWithIds.put(com.mellador.tiptoe.R.id.title, 3);
        sViewsWithIds.put(com.mellador.tiptoe.R.id.content, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private ClickHandler mViewModelClickHandler;

    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: close is slot 2, confirm slot 1, content slot 4
        // and title slot 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.close.setTag(null);
        this.confirm.setTag(null);
        // The root LinearLayout sits in slot 0, and its tag is cleared like the others.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-invalidate bit; executeBindings tests 0x3, so either bit reruns the
            // click wiring.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.viewModel == variableId) {
            setViewModel((EmptyViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable EmptyViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so a change is never reported
        // as handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a setViewModel during this pass sets a bit
            // again and causes another pass.
            mDirtyFlags = 0;
        }
        EmptyViewModel viewModel = this.viewModel;
        ClickHandler click = null;
        // Example: after setViewModel the bits are 0x1, and 0x1 & 0x3 is non-zero, so the
        // listeners are rebuilt; with bits 0 nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            BaseClickViewModel clickViewModel = viewModel != null ? viewModel.getClickViewModel() : null;
            if (clickViewModel != null) {
                // One ClickHandler is created on first need and reused across passes; setValue
                // swaps in the current click view model and returns the handler.
                click = (mViewModelClickHandler == null ? (mViewModelClickHandler = new ClickHandler()) : mViewModelClickHandler).setValue(clickViewModel);
            }
            // click stays null when there is no view model or click view model, and then both
            // listeners are cleared.
            BindingAdaptersKt.setOnClickListener(this.close, click);
            BindingAdaptersKt.setOnClickListener(this.confirm, click);
        }
    }

    /**
     * Holds the click view model given to setValue and forwards each click to its dispatchClick.
     */
    public static class ClickHandler implements android.view.View.OnClickListener {
        private BaseClickViewModel value;

        public ClickHandler setValue(BaseClickViewModel value) {
            this.value = value;
            // Returning null for a null value lets the caller treat it as no listener at all.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // The value is read at click time, so a later setValue changes where clicks go without
            // a new listener.
            this.value.dispatchClick(arg0);
        }
    }
}
