/*
 * Binds a chat tip row: one TextView shows the content of the AIMessage held in the view model's
 * observable item field. setVm, and any change reported through the one observed slot, sets the
 * single dirty bit and requests a rebind. executeBindings then clears the bit, points slot 0 at
 * the current field and rewrites the text. It does this on every pass, without checking which bit
 * was set.
 */
package com.mellador.tiptoe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.db.entity.AIMessage;
import com.mellador.tiptoe.ui.chat.vm.ItemAIMessageVM;

/**
 * Binds the tip text (e.g. the tone change marker).
 */
public class ItemMessageToneTipsBindingImpl extends ItemMessageToneTipsBinding {

    /**
     * Maps the tips_text view id to index 1, so mapBindings stores that view at bindings[1], which
     * the constructor passes up as tipsText.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tips_text, 1);
    }
    /**
     * Nonzero from the start so hasPendingBindings reports work before the first bind; the
     * constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public ItemMessageToneTipsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ItemMessageToneTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        setRootTag(root);
        invalidateAll();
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
        if (BR.vm == variableId) {
            setVm((ItemAIMessageVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable ItemAIMessageVM vm) {
        this.vm = vm;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ItemAIMessageVM vm = this.vm;
        ObservableField<AIMessage> item = vm == null ? null : vm.getItem();
        // Moves the slot 0 listener to the current field; a null vm yields null here, which drops
        // the old registration so a discarded view model no longer triggers rebinds.
        updateRegistration(0, item);
        AIMessage message = item == null ? null : item.get();
        // A null vm, field or message clears the text rather than leaving the previous row's
        // content.
        tipsText.setText(message == null ? null : message.getContent());
    }
}
