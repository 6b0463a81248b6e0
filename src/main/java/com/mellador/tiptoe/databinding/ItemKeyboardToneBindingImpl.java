/*
 * Binds a single TextView root to a keyboard tone read from the item view model's observable
 * field, and forwards its taps to the item's click listener. Though separate dirty bits are set,
 * executeBindings does not check which one: it clears them all and rebuilds the label on every
 * pass.
 */
package com.mellador.tiptoe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.api.response.KeyboardTone;

import com.mellador.tiptoe.ui.keyboard.sort.ItemToneVM;

import kotlin.jvm.functions.Function1;

/**
 * The key's emoji and name; a tap runs the item's click listener. Dirty bits: 0x1 tone, 0x2 item
 * replaced, 0x4 full invalidate.
 */
public class ItemKeyboardToneBindingImpl extends ItemKeyboardToneBinding implements View.OnClickListener {

    @NonNull
    private final android.widget.TextView mboundView0;

    public ItemKeyboardToneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One mapped view: the TextView root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ItemKeyboardToneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        // The TextView is the whole layout, so it takes the clicks.
        this.mboundView0.setOnClickListener(this);
        setRootTag(root);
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
            setItem((ItemToneVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ItemToneVM Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        ItemToneVM item = this.item;
        ObservableField<KeyboardTone> field = item == null ? null : item.getItem();
        // Follows the current item's field; a null item removes the observation.
        updateRegistration(0, field);
        KeyboardTone tone = field == null ? null : field.get();
        // Example: emoji "E" and mark "Warm" give "E Warm"; a null emoji gives "Warm" with no
        // leading space, a null mark gives "E " with its trailing space, and a null tone gives
        // null.
        String text = tone == null ? null : (tone.getToneEmoji() == null ? "" : tone.getToneEmoji() + " ") + (tone.getToneMark() == null ? "" : tone.getToneMark());
        // TextViewBindingAdapter.setText skips the update when the text is unchanged.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, text);
    }

    @Override
    public void onClick(View view) {
        ItemToneVM item = this.item;
        // Read at tap time; with no item or no listener the tap is ignored.
        Function1<View, kotlin.Unit> listener = item == null ? null : item.clickListener.getValue();
        if (listener != null) {
            listener.invoke(view);
        }
    }
    /**
     * The all-ones start value is replaced by 0x4 in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
