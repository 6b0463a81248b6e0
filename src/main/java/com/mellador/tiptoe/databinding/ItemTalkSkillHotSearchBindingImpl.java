/*
 * The root TextView shows the string in the item's observable word field and forwards taps to
 * onClick, which looks up the item's click listener at tap time. setItem ORs 0x2 and a whole-value
 * change of slot 0 ORs 0x1, each requesting a rebind. executeBindings clears the flags and rebinds
 * every time, registering slot 0 on the current word field.
 */
package com.mellador.tiptoe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.ui.search.ItemHotSearchVM;

import kotlin.jvm.functions.Function1;

/**
 * The chip's text is the item's word; a tap runs the item's click listener. Dirty bits: 0x1 word,
 * 0x2 item replaced, 0x4 full invalidate.
 */
public class ItemTalkSkillHotSearchBindingImpl extends ItemTalkSkillHotSearchBinding implements View.OnClickListener {

    @NonNull
    private final android.widget.TextView mboundView0;

    public ItemTalkSkillHotSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot with no id map: only the root, at index 0, is collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ItemTalkSkillHotSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        // The binding itself is the listener, so one listener serves every item this row shows.
        this.mboundView0.setOnClickListener(this);
        setRootTag(root);
        // invalidateAll sets 0x4, so the first pass runs before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
        if (BR.item == variableId) {
            setItem((ItemHotSearchVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ItemHotSearchVM Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change (field id 0) of the word field marks dirty.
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
            mDirtyFlags = 0;
        }
        ItemHotSearchVM item = this.item;
        ObservableField<String> word = item == null ? null : item.getItem();
        // A null item passes null, which removes the registration on the previous word field.
        updateRegistration(0, word);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, word == null ? null : word.get());
    }

    @Override
    public void onClick(View view) {
        ItemHotSearchVM item = this.item;
        // A null item or an unset listener leaves the tap with no effect.
        Function1<View, kotlin.Unit> listener = item == null ? null : item.clickListener.getValue();
        if (listener != null) {
            listener.invoke(view);
        }
    }
    /**
     * Declared last but still initialized after super() returns and before the constructor body,
     * so invalidateAll's 0x4 overwrites this value.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
