/*
 * Binds one emoticon-set row. setItem, or a change to the item's observed info, sets the single
 * dirty bit, and requestRebind schedules executeBindings. That pass writes the title, four image
 * URLs and the tap handler. The dirty word is read and cleared under the instance lock, and the
 * views are then written outside it.
 */
package com.mellador.tiptoe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.ui.emoticon.ItemEmoticonVM;

/**
 * Shows the set's title and first four images; a tap runs the item's click. All dirty bits mean one thing here: rebind every view.
 */
public class ItemEmoticonBindingImpl extends ItemEmoticonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout setLayout;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.ImageView image0;
    @NonNull
    private final android.widget.ImageView image1;
    @NonNull
    private final android.widget.ImageView image2;
    @NonNull
    private final android.widget.ImageView image3;

    public ItemEmoticonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six binding slots, matching the casts in the private constructor: index 0 is the root
        // layout, 1 the title, and 2 to 5 the four images.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemEmoticonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, slot 0, which follows the item's info field.
        super(bindingComponent, root, 1);
        this.setLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find this view, leaving the view's tag free.
        this.setLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.image0 = (android.widget.ImageView) bindings[2];
        this.image0.setTag(null);
        this.image1 = (android.widget.ImageView) bindings[3];
        this.image1.setTag(null);
        this.image2 = (android.widget.ImageView) bindings[4];
        this.image2.setTag(null);
        this.image3 = (android.widget.ImageView) bindings[5];
        this.image3.setTag(null);
        setRootTag(root);
        // Schedules a first bind so the views are written even if setItem is never called; with a
        // null item they get a null title and null URLs.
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
            setItem((ItemEmoticonVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ItemEmoticonVM value) {
        this.item = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // requestRebind schedules executeBindings instead of writing the views here, so several
        // setItem calls before the next frame share one pass.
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
            // Taking and clearing the flags together under the lock means a setItem that arrives
            // while views are being written sets the bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags == 0) {
            return;
        }
        ItemEmoticonVM item = this.item;

        com.mellador.tiptoe.api.entity.EmoticonInfo info = null;
        if (item != null) {
            // Points slot 0 at the current item's info field, so replacing the item moves the
            // change listener to the new field.
            updateRegistration(0, item.getItem());
            info = item.getItem().get();
        }
        final com.mellador.tiptoe.ui.emoticon.ItemEmoticonVM row = item;
        this.titleText.setText(info == null ? null : info.getExpressionTypeTitle());
        android.widget.ImageView[] images = {this.image0, this.image1, this.image2, this.image3};
        for (int i = 0; i < images.length; i++) {
            // Index i loads the item's i-th URL into image i; for example, i = 2 fills image2 with
            // getImageUrl(2). A null item passes null for all four.
            BindingAdaptersKt.loadImage(images[i], row == null ? null : row.getImageUrl(i), null, null);
        }
        this.setLayout.setOnClickListener(row == null ? null : v -> {
            // The handler is read at tap time, not at bind time, so a handler set on the item
            // after binding still runs; a null handler makes the tap do nothing.
            kotlin.jvm.functions.Function1<View, kotlin.Unit> click = row.clickListener.getValue();
            if (click != null) click.invoke(v);
        });
    }

    /**
     * Starts with every bit set, so the binding reads as pending until the constructor's
     * invalidateAll narrows it to the one bit 0x1 this class uses.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
