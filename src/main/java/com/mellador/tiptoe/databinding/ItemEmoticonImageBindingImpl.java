/*
 * Binds one image row. setItem, or a change to the item's observed value, sets the single dirty
 * bit, and requestRebind schedules executeBindings. That pass loads the image URL and wires the
 * tap. Only an item whose value is an EmoticonImageInfo yields a URL; any other value, or none,
 * passes null.
 */
package com.mellador.tiptoe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.common.rv.BaseItemViewModel;

/**
 * Shows the image; a tap runs the item's click. All dirty bits mean one thing here: rebind every view.
 */
public class ItemEmoticonImageBindingImpl extends ItemEmoticonImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.ImageView image;

    public ItemEmoticonImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot: index 0, the image itself, which is also the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemEmoticonImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.image = (android.widget.ImageView) bindings[0];
        this.image.setTag(null);
        setRootTag(root);
        // Schedules a first bind so the image and tap handler are set even if no item ever
        // arrives.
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
            setItem((BaseItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable BaseItemViewModel value) {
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
            // Swapping the flags out under the lock lets a setItem made during the pass set the
            // bit again for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags == 0) {
            return;
        }
        BaseItemViewModel item = this.item;

        Object info = null;
        if (item != null) {
            // Slot 0 now follows the current item's value, so a whole-value change reaches
            // onFieldChange and triggers a rebind.
            updateRegistration(0, item.getItem());
            info = item.getItem().get();
        }
        final com.mellador.tiptoe.common.rv.BaseItemViewModel row = item;
        // A value of any other type gives a null URL instead of a ClassCastException.
        String url = info instanceof com.mellador.tiptoe.api.entity.EmoticonImageInfo
                ? ((com.mellador.tiptoe.api.entity.EmoticonImageInfo) info).getExpressionImgUrl() : null;
        BindingAdaptersKt.loadImage(this.image, url, null, null);
        this.image.setOnClickListener(row == null ? null : v -> {
            @SuppressWarnings("unchecked")
            kotlin.jvm.functions.Function1<View, kotlin.Unit> click = (kotlin.jvm.functions.Function1<View, kotlin.Unit>) row.clickListener.getValue();
            if (click != null) click.invoke(v);
        });
    }

    /**
     * Every bit is set until the constructor's invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
