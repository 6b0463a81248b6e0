/*
 * Binds the settings screen layout to a SettingsViewModel and to an included toolbar binding.
 * Setting the view model or invalidating sets bits in mDirtyFlags under the object's lock and
 * requests a rebind. executeBindings later takes and clears those bits, reads the title, toolbar
 * model and click model from the view model, and pushes them to the views. The nested toolbar
 * binding shares the lifecycle owner and counts toward pending work. It is flushed at the end of
 * every binding pass.
 */
package com.mellador.tiptoe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellador.tiptoe.BR;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots: the included view_model_toolbar layout sits inside the view in slot
        // 1, and its binding is stored in slot 8, the slot the constructor casts to
        // ViewModelToolbarBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"view_model_toolbar"},
            new int[] {8},
            new int[] {com.mellador.tiptoe.R.layout.view_model_toolbar});
        // No views are looked up by resource id, so every slot is filled from the layout's binding
        // tags or from the include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.view.View mboundView5;
    // listeners
    private com.mellador.tiptoe.databinding.ActivitySettingsBindingImpl.ClickHandler mViewModelCOnClickAndro2;

    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the nine slots that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the included toolbar binding,
        // matching the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.mellador.tiptoe.databinding.ViewModelToolbarBinding) bindings[8]
            );
        // Clears the tags that mapBindings used to locate these views once each view is held in a
        // field.
        this.firstItem.setTag(null);
        this.secondItem.setTag(null);
        this.actionText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        // Links the included toolbar binding to this one as its container.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Runs after every view field is assigned, so the first pass it schedules can reach all
        // views; it also replaces the all-ones start value of mDirtyFlags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; executeBindings tests 0x6, so a full refresh reruns
                // every view-model expression just as a new view model (0x2) does.
                mDirtyFlags = 0x4L;
        }
        // Passes the full refresh on to the included layout as well.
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
        // The included toolbar may have pending work of its own even when this binding has none.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted, and a value of another class fails the cast; any
        // other id returns false so the caller knows the variable was not consumed.
        if (BR.viewModel == variableId) {
            setViewModel((com.mellador.tiptoe.ui.settings.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.mellador.tiptoe.ui.settings.SettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks the view model as replaced; OR keeps an earlier pending toolbar change or
            // full refresh instead of wiping it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so LiveData in the included toolbar is observed against this
        // screen's lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding; changes reported for any other id are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.mellador.tiptoe.databinding.ViewModelToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.mellador.tiptoe.databinding.ViewModelToolbarBinding Toolbar, int fieldId) {
        // 0 is the id for "all properties"
        if (fieldId == 0) {
            // 0x1 lies outside the 0x6 mask in executeBindings, so a toolbar-only change just
            // reaches executeBindingsOn(toolbar).
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under one lock means bits set while this pass runs are
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mellador.tiptoe.ui.settings.SettingsViewModel viewModel = this.viewModel;
        int viewModelTitleTextViewGoneBooleanValueLengthGtInt0ViewVISIBLEViewGONE = 0;
        java.lang.String viewModelTitleText = null;
        com.mellador.tiptoe.base.viewmodel.ToolbarViewModel viewModelToolbarViewModel = null;
        com.mellador.tiptoe.base.viewmodel.BaseClickViewModel viewModelTCOnClickAndro = null;
        int viewModelTitleTextLength = 0;
        com.mellador.tiptoe.databinding.ActivitySettingsBindingImpl.ClickHandler viewModelCOnClickAndro = null;

        // With neither the view-model nor the full-refresh bit set, the locals keep their defaults
        // and no view below is touched.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null view model leaves the title, toolbar model and click model null, which
                // hides the title views and passes a null listener and a null toolbar model.
                if (viewModel != null) {
                    viewModelToolbarViewModel = viewModel.getToolbarViewModel();
                    viewModelTitleText = viewModel.getTitle();
                    viewModelTCOnClickAndro = viewModel.getClickViewModel();
                }


                // The length stays 0 for a null title, so null and "" are treated alike: "Sound"
                // gives 5 and VISIBLE, while null gives 0 and GONE.
                if (viewModelTitleText != null) {
                    viewModelTitleTextLength = viewModelTitleText.length();
                }


                // One ClickHandler is created lazily and kept in mViewModelCOnClickAndro2;
                // setHandler returns null for a null click model, so the listener passed on is
                // null exactly when there is no click model.
                if (viewModelTCOnClickAndro != null) {
                    viewModelCOnClickAndro = (((mViewModelCOnClickAndro2 == null) ? (mViewModelCOnClickAndro2 = new ClickHandler()) : mViewModelCOnClickAndro2).setHandler(viewModelTCOnClickAndro));
                }


                boolean viewModelTitleTextNotEmpty = viewModelTitleTextLength > 0;
            // Records in the local copy which branch the visibility test took: 0x10 for a
            // non-empty title, 0x8 for an empty or null one.
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelTitleTextNotEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // title views are shown only when the title is not empty
                viewModelTitleTextViewGoneBooleanValueLengthGtInt0ViewVISIBLEViewGONE = viewModelTitleTextNotEmpty ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The two items and the action text share one ClickHandler, which forwards the clicked
            // View itself to dispatchClick.
            BindingAdaptersKt.setOnClickListener(this.firstItem, viewModelCOnClickAndro);
            BindingAdaptersKt.setOnClickListener(this.secondItem, viewModelCOnClickAndro);
            BindingAdaptersKt.setOnClickListener(this.actionText, viewModelCOnClickAndro);
            // The container and the view in slot 5 take the same value, so they appear and
            // disappear together.
            this.mboundView2.setVisibility(viewModelTitleTextViewGoneBooleanValueLengthGtInt0ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTitleText);
            this.mboundView5.setVisibility(viewModelTitleTextViewGoneBooleanValueLengthGtInt0ViewVISIBLEViewGONE);

            // Hands the toolbar its model; the toolbar's own pending work is then run by
            // executeBindingsOn below.
            this.toolbar.setViewModel(viewModelToolbarViewModel);
        }
        // Sits outside the 0x6 check, so a pass started only by a toolbar change still flushes the
        // toolbar.
        executeBindingsOn(toolbar);
    }
    /**
     * Forwards view clicks to the BaseClickViewModel set by the latest binding pass.
     */
    public static class ClickHandler implements android.view.View.OnClickListener{
        private com.mellador.tiptoe.base.viewmodel.BaseClickViewModel clickViewModel;
        public ClickHandler setHandler(com.mellador.tiptoe.base.viewmodel.BaseClickViewModel value) {
            this.clickViewModel = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.clickViewModel.dispatchClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
