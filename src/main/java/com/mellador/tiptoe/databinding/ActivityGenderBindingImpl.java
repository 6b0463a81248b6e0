/*
 * Binds the gender picker. The constructor maps five slots, marks everything dirty and schedules a
 * pass. executeBindings reads the gender observable and registers it in slot 0, so later changes
 * come back through onFieldChange. It then sets the row alphas, the commit button's state and the
 * click listeners, and passes the toolbar view model to the included toolbar. Value 1 belongs to
 * the male row and 2 to the female row; 0 or any other value leaves both rows faded.
 */
package com.mellador.tiptoe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.ui.user.gender.GenderViewModel;

/**
 * The two gender options set the view model's gender; the chosen one is shown in full, the other faded. Commit needs a choice. All dirty bits mean one thing here: rebind every view.
 */
public class ActivityGenderBindingImpl extends ActivityGenderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots: 0 is the root, 1 the male row, 2 the female row, 3 the commit button and 4 the
        // included toolbar.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"view_model_toolbar"}, new int[] {4}, new int[] {com.mellador.tiptoe.R.layout.view_model_toolbar});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout maleOption;
    @NonNull
    private final android.widget.LinearLayout femaleOption;

    public ActivityGenderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityGenderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (com.mellador.tiptoe.databinding.ViewModelToolbarBinding) bindings[4]);
        this.btnCommit.setTag(null);
        this.maleOption = (android.widget.LinearLayout) bindings[1];
        this.maleOption.setTag(null);
        this.femaleOption = (android.widget.LinearLayout) bindings[2];
        this.femaleOption.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((GenderViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable GenderViewModel value) {
        this.viewModel = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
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
            // The flags are read and cleared under the lock, so a change made during a pass sets a
            // new bit and another pass follows.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags == 0) {
            executeBindingsOn(toolbar);
            return;
        }
        GenderViewModel viewModel = this.viewModel;

        // Stays 0 when there is no view model, so both rows are faded, commit is disabled and
        // every listener below is cleared.
        int gender = 0;
        if (viewModel != null) {
            // Registering on each pass points slot 0 at the current view model's gender, so
            // switching view models stops updates from the old one.
            updateRegistration(0, viewModel.getGender());
            gender = viewModel.getGender().get();
        }
        // A final copy, so the lambdas capture the view model as it was at this pass.
        final com.mellador.tiptoe.ui.user.gender.GenderViewModel vm = viewModel;
        // Example: gender 2 gives the male row alpha 0.5, the female row alpha 1 and an enabled
        // commit button.
        this.maleOption.setAlpha(gender == 1 ? 1f : 0.5f);
        this.femaleOption.setAlpha(gender == 2 ? 1f : 0.5f);
        this.btnCommit.setEnabled(gender > 0);
        // Taps set the gender on the view model; a whole-value change reported by the registered
        // observable then marks this binding dirty.
        this.maleOption.setOnClickListener(vm == null ? null : v -> vm.setGender(1));
        this.femaleOption.setOnClickListener(vm == null ? null : v -> vm.setGender(2));
        BindingAdaptersKt.setOnClickListener(this.btnCommit, vm == null ? null : v -> vm.commit());
        this.toolbar.setViewModel(viewModel == null ? null : viewModel.getMToolbarVM());
        executeBindingsOn(toolbar);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
