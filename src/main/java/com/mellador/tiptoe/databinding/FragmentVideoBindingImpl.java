/*
 * Binds fragment_video's indicator, status bar and pager to a VideoViewModel, but the binding pass
 * writes nothing into those views. setViewModel and onFieldChange set dirty bit 0 and ask for a
 * rebind. executeBindings then takes and clears the flags under the object lock and returns. The
 * flags, guarded by that lock, are the only state the setters share with the pass.
 */
package com.mellador.tiptoe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.ui.video.VideoViewModel;

/**
 * The video tab: nothing is bound; the fragment fills the pager and indicator.
 */
public class FragmentVideoBindingImpl extends FragmentVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and collects up to 4 views into an array by binding
        // slot. With both tables null, the slots come only from the layout's binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding has no observable slots, so nothing here
        // ever calls updateRegistration.
        super(bindingComponent, root, 0
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[1]
            , (com.flqy.baselibrary.widget.StatusBarView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]);
        // Clears the binding tags that mapBindings used to find these views, leaving their tags
        // free for the app.
        this.magicIndicator.setTag(null);
        this.statusBar.setTag(null);
        this.viewPager.setTag(null);
        // Stores this binding on the root so a later lookup of the root view returns this
        // instance.
        setRootTag(root);
        // Starts with a pending pass so executeBindings runs once before the first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs because bit 0 is the only flag this class uses, so it
            // already means "rebind everything".
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll until the next executeBindings zeroes
            // the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, which tells a caller setting variables by id that this
        // layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((VideoViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable VideoViewModel value) {
        this.viewModel = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the bindable viewModel property see the swap. requestRebind only schedules
        // executeBindings; it does not run it now.
        notifyPropertyChanged(BR.viewModel);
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
            // Reading and zeroing in one locked step means a flag set during the pass schedules a
            // new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags == 0) {
            return;
        }
        VideoViewModel viewModel = this.viewModel;
        // The pager and indicator are filled by VideoFragment when the categories arrive.
    }

    /**
     * Starts with every bit set, so a pass is pending even before the constructor's invalidateAll
     * narrows the value to bit 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
