/*
 * setItem ORs 0x2 and a whole-value change of the observed keyword ORs 0x1, each followed by a
 * rebind request. executeBindings snapshots and clears the flags, then registers slot 0 on the
 * current item's keyword field and writes its value into the root text. On a tap, the tapped view
 * itself is passed to the item's listener.
 */
package com.mellador.tiptoe.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.ui.home.vm.ItemSearchHomeVM;

import kotlin.jvm.functions.Function1;

/**
 * Binds item_search_home: the root text shows the keyword and a tap runs the item's click
 * listener. Dirty bits: 0x1 keyword changed, 0x2 item replaced, 0x4 full refresh.
 */
public class ItemSearchHomeBindingImpl extends ItemSearchHomeBinding {

    /**
     * Root TextView from bindings[0]; it both shows the keyword and receives taps.
     */
    @NonNull
    private final TextView mboundView0;

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemSearchHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemSearchHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 is item.item.
        super(bindingComponent, root, 1);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        // The listener reads item at click time, so it is set once.
        this.mboundView0.setOnClickListener(v -> {
            ItemSearchHomeVM vm = this.item;
            // clickListener holds a nullable function; a null item or an unset listener makes the
            // tap do nothing.
            Function1<? super View, kotlin.Unit> click = vm != null ? vm.clickListener.getValue() : null;
            if (click != null) {
                click.invoke(v);
            }
        });
        setRootTag(root);
        // The initial 0x4 makes the first pass bind, writing null text while no item is set.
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
            setItem((ItemSearchHomeVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ItemSearchHomeVM item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change (field id 0) of slot 0, the keyword field, marks dirty; any
        // other change returns false.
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
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps a change that arrives during binding as a new bit for
            // the next pass.
            mDirtyFlags = 0;
        }
        ItemSearchHomeVM vm = this.item;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> keyword = vm != null ? vm.getItem() : null;
            // Points slot 0 at the current item's keyword; with a null item it unregisters the
            // previous field.
            updateRegistration(0, keyword);
            TextViewBindingAdapter.setText(this.mboundView0, keyword != null ? keyword.get() : null);
        }
    }
}
