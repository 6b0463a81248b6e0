/*
 * Concrete binding for activity_video_play. The constructor takes the pager from slot 1 of the
 * mapped views, sets it to vertical and schedules a first pass. Setting a view model or a
 * whole-value field change sets dirty bit 0x1. executeBindings then copies the view model's
 * adapter into the pager, but skips the call when that adapter is already installed.
 */
package com.mellador.tiptoe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.ui.video.play.VideoPlayViewModel;

/**
 * The vertical pager shows one player page per video of the view model.
 */
public class ActivityVideoPlayBindingImpl extends ActivityVideoPlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id: the pager comes back in slot 1 of the two-slot array, and
        // slot 0 is the root.
        sViewsWithIds = null;
    }

    public ActivityVideoPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityVideoPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]);
        // Clears the pager's tag once it has been mapped.
        this.viewPager.setTag(null);
        setRootTag(root);
        // Set once here rather than on each pass, so every adapter the view model supplies pages
        // vertically.
        this.viewPager.setOrientation(androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x1 also replaces the all-bits start value of mDirtyFlags.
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
        if (BR.viewModel == variableId) {
            // The cast is unchecked; any other id returns false and leaves the binding unchanged.
            setViewModel((VideoPlayViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable VideoPlayViewModel value) {
        this.viewModel = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /** A whole-value change (field id 0) of any observed slot rebinds. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other fieldId returns false and leaves the dirty bits untouched.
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
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets the bits again and causes another pass.
            mDirtyFlags = 0;
        }
        // Nothing changed since the last pass, for example on a second executePendingBindings
        // call, so the pager is left alone.
        if (dirtyFlags == 0) {
            return;
        }
        VideoPlayViewModel viewModel = this.viewModel;
        // A null view model leaves the current adapter in place, and comparing first avoids
        // calling setAdapter again when the same adapter is already installed.
        if (viewModel != null && this.viewPager.getAdapter() != viewModel.getAdapter()) {
            this.viewPager.setAdapter(viewModel.getAdapter());
        }
    }

    /**
     * Field initializers run before the constructor body, so the invalidateAll in the constructor
     * overwrites this all-bits value with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
