/*
 * A setItem call or a change of the observed question field ORs a bit into mDirtyFlags and asks
 * for a rebind. executeBindings takes and clears those bits under the lock, then registers slot 0
 * on the current item's question field. It then writes that question's talk question into the root
 * text.
 */
package com.mellador.tiptoe.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.api.entity.TemplateQuestion;
import com.mellador.tiptoe.ui.home.vm.ItemRomanceVM;

/**
 * Binds item_romance: the root text shows item.question.talkQuestion and a tap calls
 * item.onClick(). Dirty bits: 0x1 question changed, 0x2 item replaced, 0x4 full refresh.
 */
public class ItemRomanceBindingImpl extends ItemRomanceBinding {

    @NonNull
    private final TextView mboundView0;

    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x4, so
     * hasPendingBindings is true from construction onward.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemRomanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot and no id map: only the root, at index 0, is collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemRomanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 is item.question.
        super(bindingComponent, root, 1);
        this.mboundView0 = (TextView) bindings[0];
        // Clears the tag used to locate the root during mapBindings.
        this.mboundView0.setTag(null);
        // The listener reads item at click time, so it is set once.
        this.mboundView0.setOnClickListener(v -> {
            ItemRomanceVM vm = this.item;
            if (vm != null) {
                vm.onClick();
            }
        });
        setRootTag(root);
        // Sets 0x4 so the first pass runs even before an item is set; with no item it writes null
        // text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        if (BR.item == variableId) {
            setItem((ItemRomanceVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ItemRomanceVM item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change (field id 0) of slot 0, the question field, marks dirty; other
        // property ids return false and cause no rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock: a change arriving while binding sets a fresh bit
            // and schedules another pass instead of being wiped unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemRomanceVM vm = this.item;
        String text = null;
        // Mask 0x7 covers all three bits; for example a lone 0x2 from setItem still re-registers
        // and rewrites the text.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<TemplateQuestion> question = vm != null ? vm.getQuestion() : null;
            // Points slot 0 at the current item's question; a null item passes null and drops the
            // previous registration.
            updateRegistration(0, question);
            TemplateQuestion value = question != null ? question.get() : null;
            text = value != null ? value.getTalkQuestion() : null;
            TextViewBindingAdapter.setText(this.mboundView0, text);
        }
    }
}
