/*
 * Each binding pass registers two observable slots: 0 for the item's tone and 1 for its selected
 * flag. A change in either goes through onFieldChange, sets bit 0 and schedules a full rebind. The
 * root view is the click target. onClick reads the item's onClick holder at tap time, so a newly
 * set item takes effect without waiting for a rebind. mDirtyFlags, under the object lock, is the
 * only state shared between setters and the pass.
 */
package com.mellador.tiptoe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.ui.chat.dialog.ItemKeyboardToneVM;

/**
 * Shows the tone (emoji and name) and marks the selected one; a tap runs the item's onClick.
 */
public class ItemArtificialSelectionBindingImpl extends ItemArtificialSelectionBinding implements View.OnClickListener {

    /**
     * These views are found by id rather than by binding tag: tv_tone goes to slot 1 and v_checked
     * to slot 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_tone, 1);
        sViewsWithIds.put(R.id.v_checked, 2);
    }
    /**
     * -1L has every bit set, so a pass is pending before the constructor's invalidateAll narrows
     * it to bit 0.
     */
    private long mDirtyFlags = -1L;

    public ItemArtificialSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemArtificialSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two updateRegistration slots used in
        // executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        // The whole row is the tap target, not just the text.
        root.setOnClickListener(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void onClick(View v) {
        ItemKeyboardToneVM item = this.item;
        if (item == null) return;
        // Nothing happens on a tap when there is no item or when the holder's value is null.
        kotlin.jvm.functions.Function0<kotlin.Unit> onClick = item.getOnClick().getValue();
        if (onClick != null) onClick.invoke();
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
            setItem((ItemKeyboardToneVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ItemKeyboardToneVM item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unlike the other bindings, there is no fieldId check, so any change in either slot
        // rebinds.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The old flags are never read, so every call rewrites both views, even when nothing is
        // dirty.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ItemKeyboardToneVM item = this.item;
        // Registering null releases the slot, so after setItem(null) the old item's observables
        // stop triggering passes.
        updateRegistration(0, item == null ? null : item.getKeyboardTone());
        updateRegistration(1, item == null ? null : item.getSelected());
        com.mellador.tiptoe.api.response.KeyboardTone tone = item == null ? null : item.getKeyboardTone().get();
        // Missing parts become empty strings. For example, a null emoji and a mark of "x" show
        // "x", and a null tone shows "".
        String emoji = tone == null || tone.getToneEmoji() == null ? "" : tone.getToneEmoji();
        String mark = tone == null || tone.getToneMark() == null ? "" : tone.getToneMark();
        tvTone.setText(emoji + mark);
        // INVISIBLE rather than GONE keeps the marker's space, so the row's size does not change
        // as the selection moves.
        vChecked.setVisibility(item != null && item.getSelected().get() ? View.VISIBLE : View.INVISIBLE);
    }
}
