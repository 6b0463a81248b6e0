/*
 * Fills the toolbar views from a ToolbarViewModel. setViewModel and invalidateAll each set a dirty
 * bit and ask for a rebind. Later, executeBindings takes and clears the bits under the object
 * lock; if either bit was set, it reads every value from the model in one pass and writes them all
 * to the views. A single LeftIconClick listener is made lazily and reused across rebinds, and it
 * carries the current model through to click handling.
 */
package com.mellador.tiptoe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.base.viewmodel.ToolbarViewModel;

/**
 * Dirty bits: 0x1 viewModel replaced, 0x2 full invalidate. The view model's values are fixed at
 * construction, so nothing is observed.
 */
public class ViewModelToolbarBindingImpl extends ViewModelToolbarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    // listeners
    private LeftIconClick mViewModelLeftIconClick;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any bind runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewModelToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout and collects its 5 views into an array by index: 0 is the
        // root LinearLayout, 1 the FrameLayout, 2 the back icon, 3 the title and 4 the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewModelToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.backIcon.setTag(null);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first bind. Without it the views would keep their layout defaults until a
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other variable id returns false, which tells the caller this layout has no such
        // variable.
        if (BR.viewModel == variableId) {
            setViewModel((ToolbarViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ToolbarViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and zeroing the flags under the same lock means a setViewModel that lands
            // during this pass sets a fresh bit and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarViewModel viewModel = this.viewModel;
        // 0x3 covers both a new model (0x1) and a full invalidate (0x2); in either case all the
        // views are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            android.graphics.drawable.Drawable icon = null;
            String title = null;
            int backgroundColor = 0;
            // With a null model these defaults apply: no icon, so the icon is hidden; a null
            // title; colour 0, which is fully transparent; the divider GONE; and no click
            // listener.
            int dividerVisibility = View.GONE;
            LeftIconClick click = null;
            if (viewModel != null) {
                icon = viewModel.getLeftIcon();
                title = viewModel.getTitle();
                backgroundColor = viewModel.getBackgroundColor();
                dividerVisibility = viewModel.getDividerVisibility();
                click = (mViewModelLeftIconClick == null ? (mViewModelLeftIconClick = new LeftIconClick()) : mViewModelLeftIconClick).setValue(viewModel);
            }
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.backIcon, icon);
            // No icon, no tap target.
            this.backIcon.setVisibility(icon == null ? View.GONE : View.VISIBLE);
            BindingAdaptersKt.setOnClickListener(this.backIcon, click);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1,
                new android.graphics.drawable.ColorDrawable(backgroundColor));
            this.divider.setVisibility(dividerVisibility);
        }
    }

    public static class LeftIconClick implements android.view.View.OnClickListener {
        private ToolbarViewModel value;

        public LeftIconClick setValue(ToolbarViewModel value) {
            this.value = value;
            // Returns null for a null model, so no listener is attached that would have no model
            // to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLeftIconClick(arg0);
        }
    }
}
