/*
 * Holds the ProfileViewModel for the edit nickname dialog and runs the usual dirty-flag cycle.
 * setViewModel and invalidateAll set the one dirty bit and schedule a pass, and executeBindings
 * clears it. No view is written and no observable is registered.
 */
package com.mellador.tiptoe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.ui.user.profile.ProfileViewModel;

/**
 * Nothing is bound from the view model; the dialog reads and writes the views. All dirty bits mean one thing here: rebind every view.
 */
public class DialogEditNicknameBindingImpl extends DialogEditNicknameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DialogEditNicknameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Views are located by binding tags. Of the 4 slots, slot 1 is the nickname field, slot 2
        // the cancel button and slot 3 the confirm button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogEditNicknameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange is not reached from any registration made here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[1]);
        // Clears the binding tags that mapBindings used to locate each view.
        this.btnCancel.setTag(null);
        this.btnConfirm.setTag(null);
        this.etNickname.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ProfileViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ProfileViewModel value) {
        // The stored model is only reported to property observers; it does not change what the
        // views show.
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
            dirtyFlags = mDirtyFlags;
            // Clearing the flag is what makes hasPendingBindings report false afterwards.
            mDirtyFlags = 0;
        }
        // Returns early when nothing was dirty.
        if (dirtyFlags == 0) {
            return;
        }
        ProfileViewModel viewModel = this.viewModel;

    }

    /**
     * Declared with every bit set; the constructor's invalidateAll narrows it to the one bit in
     * use.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
