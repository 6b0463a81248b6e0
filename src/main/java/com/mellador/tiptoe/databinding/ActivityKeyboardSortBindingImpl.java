/*
 * Binds KeyboardSortViewModel to the sort layout. setViewModel and changes to the observable
 * hasBottomData mark bits in mDirtyFlags and request a rebind. executeBindings then reads the view
 * model and pushes two adapters into the two recyclers, the toolbar view model into the included
 * toolbar binding, and a visibility into a LinearLayout. The included toolbar binding is
 * invalidated, checked for pending work, executed and handed the lifecycle owner together with
 * this binding, so the two stay in step. mDirtyFlags is guarded by synchronized(this) wherever it
 * is read or changed.
 */
package com.mellador.tiptoe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.R;

public class ActivityKeyboardSortBindingImpl extends ActivityKeyboardSortBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all. Slot 0 is the root, and the included view_model_toolbar layout goes
        // into slot 4 of the bindings array that mapBindings returns.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"view_model_toolbar"},
            new int[] {4},
            new int[] {R.layout.view_model_toolbar});
        // Views found only by id: ll_bottom goes to slot 5 and iv_save to slot 6. Slots 1 to 3 are
        // the views that carry binding expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_bottom, 5);
        sViewsWithIds.put(R.id.iv_save, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public ActivityKeyboardSortBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the seven-slot array, which the
        // private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityKeyboardSortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 2 is the local field count: field 0 is the toolbar binding and field 1 is
        // hasBottomData, which matches the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.mellador.tiptoe.widget.ScalableImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.mellador.tiptoe.databinding.ViewModelToolbarBinding) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The library uses tags to locate bound views during mapBindings. Clearing them afterwards
        // leaves the views without leftover tags.
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.topRecycler.setTag(null);
        // Registers the toolbar as a child binding, so changes in it come back through
        // onFieldChange as local field 0.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Forces a full first bind. It replaces the all-ones initial value of mDirtyFlags with
        // 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x8 alone is enough. The 0xe and 0xc checks in executeBindings both
                // include it, so every bound value is recomputed.
                mDirtyFlags = 0x8L;
        }
        // The child binding is invalidated too, because its own dirty state is separate from this
        // one.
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
        // Pending work in the included toolbar counts as pending here, since executeBindings runs
        // it through executeBindingsOn.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is rejected by returning false.
        if (BR.viewModel == variableId) {
            // The cast fails with ClassCastException if a non-null object of another type is
            // passed for BR.viewModel.
            setViewModel((com.mellador.tiptoe.ui.keyboard.sort.KeyboardSortViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.mellador.tiptoe.ui.keyboard.sort.KeyboardSortViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both the 0xe and 0xc masks. A new view model therefore refreshes the
            // adapters, the toolbar and the bottom visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.mellador.tiptoe.databinding.ViewModelToolbarBinding) object, fieldId);
            case 1 :
                // hasBottomData was registered under id 1 by updateRegistration in
                // executeBindings.
                return onChangeViewModelHasBottomData((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.mellador.tiptoe.databinding.ViewModelToolbarBinding Toolbar, int fieldId) {
        // Only fieldId 0 is accepted; any other fieldId returns false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasBottomData(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelHasBottomData, int fieldId) {
        // Sets only 0x2. The next pass then recomputes the visibility but skips the 0xc block, so
        // the adapters are not reassigned when only this flag changed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. Changes that arrive during the pass
            // set fresh bits for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelHasBottomDataBoolean = false;
        java.lang.Boolean viewModelHasBottomDataGet = null;
        int viewModelHasBottomDataBooleanViewGONEViewVISIBLE = 0;
        com.mellador.tiptoe.ui.keyboard.sort.KeyboardSortViewModel viewModel = this.viewModel;
        com.mellador.tiptoe.base.viewmodel.ToolbarViewModel viewModelToolbar = null;
        com.mellador.tiptoe.ui.keyboard.sort.DraggableToneAdapter viewModelDraggableAdapter = null;
        com.mellador.tiptoe.common.rv.QuickAdapter<com.mellador.tiptoe.ui.keyboard.sort.ItemToneVM> viewModelToneAdapter = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelHasBottomData = null;

        if ((dirtyFlags & 0xeL) != 0) {

                // The adapters and the toolbar view model are read only for a new view model or a
                // full invalidation. If the view model is null, they stay null, and the adapters
                // and toolbar are then cleared.
                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    // read viewModel.toolbarViewModel
                    viewModelToolbar = viewModel.getToolbarViewModel();
                    // read viewModel.draggableAdapter
                    viewModelDraggableAdapter = viewModel.getDraggableAdapter();
                    // read viewModel.toneAdapter
                    viewModelToneAdapter = viewModel.getToneAdapter();
                }
                if (viewModel != null) {
                    // read viewModel.hasBottomData
                    viewModelHasBottomData = viewModel.getHasBottomData();
                }
                // Re-registering every pass moves the listener to the current hasBottomData field.
                // With a null view model, null is passed here, and no field stays registered under
                // id 1.
                updateRegistration(1, viewModelHasBottomData);


                // read viewModel.hasBottomData.get()
                viewModelHasBottomDataGet = (viewModelHasBottomData != null) ? viewModelHasBottomData.get() : null;
                // read safeUnbox(viewModel.hasBottomData.get())
                viewModelHasBottomDataBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasBottomDataGet);
            if((dirtyFlags & 0xeL) != 0) {
                // The local bits 0x10 and 0x20 record which branch of the visibility choice was
                // taken.
                if(viewModelHasBottomDataBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.hasBottomData.get() ? View.GONE : View.VISIBLE
                viewModelHasBottomDataBooleanViewGONEViewVISIBLE = ((viewModelHasBottomDataBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((0xcL & dirtyFlags) != 0) {
            // Two separate recyclers are filled: mboundView2 gets the tone adapter, and
            // topRecycler gets the draggable adapter.
            this.mboundView2.setAdapter(viewModelToneAdapter);
            this.topRecycler.setAdapter(viewModelDraggableAdapter);
            this.toolbar.setViewModel(viewModelToolbar);
        }
        if ((0xeL & dirtyFlags) != 0) {
            // The visibility is applied to mboundView3, the slot-3 LinearLayout, not to the
            // bottomLayout field, which holds slot 5.
            this.mboundView3.setVisibility(viewModelHasBottomDataBooleanViewGONEViewVISIBLE);
        }
        // Runs on every pass, so pending toolbar work is carried out even when none of this
        // binding's own bits are set.
        executeBindingsOn(toolbar);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar binding is given the same lifecycle owner as this binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel.hasBottomData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.hasBottomData ? View.GONE : View.VISIBLE
        flag 5 (0x20L): viewModel.hasBottomData ? View.GONE : View.VISIBLE
    flag mapping end*/
    //end
}
