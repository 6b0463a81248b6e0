/*
 * Shows the cover URL and title of the VideoInfo in the item's field, and makes the root open the
 * item on tap. The local field count is 0 and updateRegistration is never called, so nothing
 * inside the item is observed. Only setItem and invalidateAll set the single dirty bit, so a later
 * change to the item's VideoInfo shows only after one of them.
 */
package com.mellador.tiptoe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.ui.video.list.ItemVideoVM;

/**
 * A cover and title; a tap opens the player through the item.
 */
public class ItemVideoBindingImpl extends ItemVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, with the cover at index 1 and the title at index 2, matching the casts in
        // the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]);
        this.ivCover.setTag(null);
        this.tvTitle.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setItem((ItemVideoVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ItemVideoVM value) {
        this.item = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Returns early when nothing was marked since the last pass.
        if (dirtyFlags == 0) {
            return;
        }
        ItemVideoVM item = this.item;
        // A null item gives a null video, so the cover and title calls below receive null.
        com.mellador.tiptoe.api.entity.VideoInfo video = item == null ? null : item.getItem().get();
        BindingAdaptersKt.loadImage(this.ivCover, video == null ? null : video.getMediaCoverUrl(), null, null);
        this.tvTitle.setText(video == null ? null : video.getMediaTitle());
        // The listener closes over the local item of this pass; a null item passes null to
        // BindingAdaptersKt in place of a listener.
        BindingAdaptersKt.setOnClickListener(getRoot(), item == null ? null : v -> item.open());
    }

    /**
     * Initialized after super() returns and before the constructor body, so invalidateAll's 0x1
     * replaces it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
