/*
 * Binds the not-a-member answer row in the same way as the plain incoming row. setVm, or a change
 * to the vm's message field, sets bit 0x1, and requestRebind schedules executeBindings. Each pass
 * writes the message content into the unnamed text view. tvContent is located here but is not
 * written by this binding.
 */
package com.mellador.tiptoe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.mellador.tiptoe.db.entity.AIMessage;
import com.mellador.tiptoe.ui.keyboard.experience.ItemExperienceMessageVipStatusVM;

/**
 * Shows the message's text; the row's other views are set by its item provider.
 */
public class ItemExperienceMessageInNotVipAutoBindingImpl extends ItemExperienceMessageInNotVipAutoBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // tvContent is found by its id rather than a binding tag, and lands in slot 2 of the
        // bindings array.
        sViewsWithIds.put(com.mellador.tiptoe.R.id.tvContent, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemExperienceMessageInNotVipAutoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root layout, 1 the bound text, and 2 tvContent from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemExperienceMessageInNotVipAutoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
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
            // The row is pending whenever bit 0x1 is set.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.mellador.tiptoe.BR.vm == variableId) {
            setVm((ItemExperienceMessageVipStatusVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable ItemExperienceMessageVipStatusVM Vm) {
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.mellador.tiptoe.BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change of slot 0, the message field, marks the row for a rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared without a check, so every pass rewrites the text.
            mDirtyFlags = 0;
        }
        ItemExperienceMessageVipStatusVM vm = this.vm;
        ObservableField<AIMessage> field = vm == null ? null : vm.getItem();
        updateRegistration(0, field);
        // A null vm or an empty field gives the text view null content.
        AIMessage message = field == null ? null : field.get();
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, message == null ? null : message.getContent());
    }
    /**
     * All bits start set; the constructor's invalidateAll then leaves only 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
