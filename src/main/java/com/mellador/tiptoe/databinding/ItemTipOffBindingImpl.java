/*
 * Two observed slots back the row: slot 0 is the item's data field for the reason text and slot 1
 * its selected field. setItem, and a whole-value change of either slot, sets the single dirty bit
 * and requests a rebind. executeBindings then rewrites text, selected state, alpha and a fresh
 * click listener in one pass.
 */
package com.mellador.tiptoe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.ui.common.viewmodel.TipOffItemViewModel;

/**
 * Shows the reason, marks it when selected and runs its click. All dirty bits mean one thing here: rebind every view.
 */
public class ItemTipOffBindingImpl extends ItemTipOffBinding {

    /**
     * Both null: the slot count of 1 means mapBindings collects only the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.TextView reasonText;

    public ItemTipOffBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemTipOffBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 covers the data and selected registrations.
        super(bindingComponent, root, 2);
        this.reasonText = (android.widget.TextView) bindings[0];
        this.reasonText.setTag(null);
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
        if (BR.item == variableId) {
            setItem((TipOffItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable TipOffItemViewModel value) {
        this.item = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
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
            mDirtyFlags = 0;
        }
        // Skips the pass when nothing was marked since the last one.
        if (dirtyFlags == 0) {
            return;
        }
        TipOffItemViewModel item = this.item;

        String reason = null;
        boolean selected = false;
        // With a null item, reason stays null and selected stays false, so the text clears and the
        // row shows unselected.
        if (item != null) {
            updateRegistration(0, item.data());
            updateRegistration(1, item.selected());
            reason = item.data().get();
            selected = item.selected().get();
        }
        final com.mellador.tiptoe.ui.common.viewmodel.TipOffItemViewModel row = item;
        this.reasonText.setText(reason);
        this.reasonText.setSelected(selected);
        // Unselected rows render at 0.6 alpha, selected ones fully opaque.
        this.reasonText.setAlpha(selected ? 1f : 0.6f);
        // A null item removes the click listener; otherwise the lambda closes over row, the item
        // of this pass.
        this.reasonText.setOnClickListener(row == null ? null : v -> {
            // The value is read at tap time, so a later change of the item's onClick takes effect
            // without a rebind; a null value makes the tap do nothing.
            kotlin.jvm.functions.Function0<kotlin.Unit> onClick = row.onClick().getValue();
            if (onClick != null) onClick.invoke();
        });
    }

    /**
     * Initialized after super() returns and before the constructor body, so invalidateAll's 0x1
     * replaces this all-bits value.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
