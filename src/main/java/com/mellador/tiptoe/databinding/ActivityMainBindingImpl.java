/*
 * Binds the main screen's tab bar. The constructor maps sixteen view slots and marks a full
 * refresh, and setViewModel marks a view model change. Either bit makes executeBindings fetch the
 * click view model and set one shared ClickHandler as the click listener of all four tab layouts.
 * The handler is created once and retargeted on later passes, so the layouts keep the same
 * listener object while its target changes. Only setViewModel and invalidateAll set dirty bits
 * here.
 */
package com.mellador.tiptoe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.base.viewmodel.BaseClickViewModel;
import com.mellador.tiptoe.ui.main.MainViewModel;
import com.mellador.tiptoe.widget.ScalableLinearLayout;

/**
 * Binds activity_main: the four tab layouts (binding_1..4: home, supervisor, tutorials, mine) send
 * their clicks to the view model's click view model. Dirty bits: 0x1 viewModel replaced, 0x2 full
 * refresh.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These views have ids but no expressions: the pager is slot 5, the bottom bar 6, the
        // icons and labels 7 to 14 and the login tip 15. Slots 1 to 4 are the tab layouts and slot
        // 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp, 5);
        sViewsWithIds.put(R.id.ll_bottom, 6);
        sViewsWithIds.put(R.id.iv_home, 7);
        sViewsWithIds.put(R.id.tv_home, 8);
        sViewsWithIds.put(R.id.iv_supervisor, 9);
        sViewsWithIds.put(R.id.tv_supervisor, 10);
        sViewsWithIds.put(R.id.iv_tutorials, 11);
        sViewsWithIds.put(R.id.tv_tutorials, 12);
        sViewsWithIds.put(R.id.iv_mine, 13);
        sViewsWithIds.put(R.id.tv_mine, 14);
        sViewsWithIds.put(R.id.login_tips, 15);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Created on the first pass that finds a click view model, then reused.
     */
    private ClickHandler clickHandler;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields, since nothing is observed.
        super(bindingComponent, root, 0,
            (ImageView) bindings[7], (ImageView) bindings[13], (ImageView) bindings[9],
            (ImageView) bindings[11], (LinearLayout) bindings[6], (ImageView) bindings[15],
            (ScalableLinearLayout) bindings[1], (ScalableLinearLayout) bindings[4],
            (ScalableLinearLayout) bindings[2], (ScalableLinearLayout) bindings[3],
            (TextView) bindings[8], (TextView) bindings[14], (TextView) bindings[10],
            (TextView) bindings[12], (ViewPager2) bindings[5]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.homeLayout.setTag(null);
        this.supervisorLayout.setTag(null);
        this.tutorialsLayout.setTag(null);
        this.mineLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 replaces any pending bits rather than adding to them; 0x2 alone still
            // passes the 0x3 mask.
            mDirtyFlags = 0x2L;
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
        if (BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainViewModel vm = this.viewModel;
        ClickHandler listener = null;
        // Example: after setViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // listeners are set again; a pass with flags 0 skips this block and leaves them as they
        // were.
        if ((dirtyFlags & 0x3L) != 0) {
            BaseClickViewModel clickViewModel = vm != null ? vm.getClickViewModel() : null;
            if (clickViewModel != null) {
                // All four layouts share this one handler, so retargeting it changes what their
                // existing listeners call.
                if (clickHandler == null) {
                    clickHandler = new ClickHandler();
                }
                listener = clickHandler.setHandler(clickViewModel);
            }
            // With no view model or no click view model, listener stays null and all four layouts
            // receive null.
            BindingAdaptersKt.setOnClickListener(this.homeLayout, listener);
            BindingAdaptersKt.setOnClickListener(this.supervisorLayout, listener);
            BindingAdaptersKt.setOnClickListener(this.tutorialsLayout, listener);
            BindingAdaptersKt.setOnClickListener(this.mineLayout, listener);
        }
    }

    /**
     * Forwards clicks to the current BaseClickViewModel. A null handler makes setHandler return
     * null.
     */
    public static class ClickHandler implements View.OnClickListener {
        private BaseClickViewModel clickViewModel;

        /**
         * Returning this lets the caller set the target and get the listener in one step.
         */
        public ClickHandler setHandler(BaseClickViewModel value) {
            this.clickViewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Reads the target at tap time, so a later setHandler redirects taps on listeners
            // already wired to this instance.
            this.clickViewModel.dispatchClick(view);
        }
    }
}
