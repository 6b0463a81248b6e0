/*
 * Two observed slots feed the chip: slot 0 is the item's tone field and slot 1 its selected field.
 * Any change in either, or a setItem call, sets the single dirty bit and requests a rebind.
 * executeBindings then re-registers both slots and rewrites text, selected state and background on
 * every pass.
 */
package com.mellador.tiptoe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.ui.search.ItemSearchToneVM;

/**
 * Shows a tone chip, highlighted when selected; a tap selects it.
 */
public class ItemSearchToneBindingImpl extends ItemSearchToneBinding implements View.OnClickListener {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // tv_tone is mapped to index 1, the position the constructor reads it from.
        sViewsWithIds.put(R.id.tv_tone, 1);
    }
    private long mDirtyFlags = -1L;

    public ItemSearchToneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ItemSearchToneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two registrations made in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            );
        // This class is the root's click listener, so a tap anywhere on the chip reaches onClick,
        // which reads the item at tap time.
        root.setOnClickListener(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void onClick(View v) {
        ItemSearchToneVM item = this.item;
        if (item == null) return;
        item.onClick();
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
            setItem((ItemSearchToneVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ItemSearchToneVM item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ignores which slot and property changed: every notification marks dirty and returns
        // true.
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
        ItemSearchToneVM item = this.item;
        updateRegistration(0, item == null ? null : item.getTone());
        updateRegistration(1, item == null ? null : item.isSelected());
        com.mellador.tiptoe.api.response.KeyboardTone tone = item == null ? null : item.getTone().get();
        // A null emoji or mark adds an empty string for that part, so emoji "A" with a null mark
        // shows "A"; only a null tone clears the text.
        tvTone.setText(tone == null ? null : (tone.getToneEmoji() == null ? "" : tone.getToneEmoji()) + (tone.getToneMark() == null ? "" : tone.getToneMark()));
        boolean selected = item != null && item.isSelected().get();
        tvTone.setSelected(selected);
        // The background follows the same flag: bg_chip_selected when selected, bg_chip otherwise,
        // including when no item is set.
        tvTone.setBackgroundResource(selected ? R.drawable.bg_chip_selected : R.drawable.bg_chip);
    }
}
