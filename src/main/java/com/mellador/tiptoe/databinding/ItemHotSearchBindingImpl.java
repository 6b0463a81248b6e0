/*
 * Binds a search chip: executeBindings shows the text in the item view model's observable field
 * and registers that field in local slot 0. A change to the field, or a new item from setItem,
 * sets dirty bit 1 and schedules another pass. Taps on the root are forwarded by onClick to the
 * item's current click listener.
 */
package com.mellador.tiptoe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.ui.search.ItemHotSearchVM;

/**
 * Shows a search chip; a tap runs the item's click listener.
 */
public class ItemHotSearchBindingImpl extends ItemHotSearchBinding implements View.OnClickListener {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // tv_words is found by id rather than by binding tag, so this table stores it at index 1
        // of the mapped views.
        sViewsWithIds.put(R.id.tv_words, 1);
    }
    /**
     * All bits set at first; the constructor's invalidateAll reduces it to 1.
     */
    private long mDirtyFlags = -1L;

    public ItemHotSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at index 0 and the word TextView at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ItemHotSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        // Clicks anywhere on the chip, not only on the text, reach onClick.
        root.setOnClickListener(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void onClick(View v) {
        ItemHotSearchVM item = this.item;
        if (item == null) return;
        // Read at tap time, so a listener changed after binding is still used; a null listener
        // makes the tap do nothing.
        kotlin.jvm.functions.Function1<View, kotlin.Unit> listener = item.clickListener.getValue();
        if (listener != null) listener.invoke(v);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
            setItem((ItemHotSearchVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ItemHotSearchVM item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Every notification, whatever its slot or property id, marks the binding dirty and is
        // reported as handled.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ItemHotSearchVM item = this.item;
        // Replaces the observed field with the current item's, or clears the registration when
        // item is null.
        updateRegistration(0, item == null ? null : item.getItem());
        // A null item clears the text.
        tvWords.setText(item == null ? null : item.getItem().get());
    }
}
