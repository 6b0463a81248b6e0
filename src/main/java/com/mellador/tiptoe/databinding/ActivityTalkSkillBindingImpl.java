/*
 * Binds the talk-skill layout to a TalkSkillViewModel and an included toolbar binding: a hint
 * text, a search bar click, the toolbar model and two RecyclerView adapters. Bits in mDirtyFlags,
 * set under the object's lock, record what changed: 0x1 for the toolbar, 0x2 for the observed
 * hot-search adapter field, 0x4 for the view model and 0x8 for a full refresh. executeBindings
 * takes and clears them. It rereads the view-model getters only for 0x4 or 0x8, resets the
 * hot-search list for 0x2 as well, and flushes the toolbar binding last.
 */
package com.mellador.tiptoe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.QuickAdapterHelper;

import com.mellador.tiptoe.BR;

public class ActivityTalkSkillBindingImpl extends ActivityTalkSkillBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the view_model_toolbar include sits inside the view in slot 1, and its
        // binding lands in slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"view_model_toolbar"},
            new int[] {6},
            new int[] {com.mellador.tiptoe.R.layout.view_model_toolbar});
        // No id map, so every view slot comes from binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView4;
    // listeners
    private com.mellador.tiptoe.databinding.ActivityTalkSkillBindingImpl.ClickHandler mViewModelCOnClickAndro2;

    public ActivityTalkSkillBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityTalkSkillBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 is the toolbar binding and 1 is the ObservableField holding
        // the hot-search adapter.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (com.mellador.tiptoe.databinding.ViewModelToolbarBinding) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.recyclerView.setTag(null);
        this.searchBar.setTag(null);
        // Links the included toolbar binding to this one as its container.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Last step, so the first pass finds every field set; it also replaces the all-ones start
        // value with 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both the 0xe and the 0xc masks, so a full refresh rereads every
                // view-model value.
                mDirtyFlags = 0x8L;
        }
        // The full refresh reaches the included toolbar too.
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
        // The included toolbar can hold pending work while this binding has none.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.mellador.tiptoe.ui.talkskill.TalkSkillViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.mellador.tiptoe.ui.talkskill.TalkSkillViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // The view-model bit is 0x4 here because 0x1 and 0x2 belong to the two observed
            // fields; OR keeps any pending bits.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included toolbar the same lifecycle owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the toolbar and slot 1 the hot-search adapter field; any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.mellador.tiptoe.databinding.ViewModelToolbarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelAHotSearchAdapter((androidx.databinding.ObservableField<com.mellador.tiptoe.common.rv.QuickAdapter<com.mellador.tiptoe.ui.search.ItemHotSearchVM>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.mellador.tiptoe.databinding.ViewModelToolbarBinding Toolbar, int fieldId) {
        // 0 is the id for "all properties"
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 lies outside both masks in executeBindings, so a toolbar-only change
                    // just reaches executeBindingsOn(toolbar).
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAHotSearchAdapter(androidx.databinding.ObservableField<com.mellador.tiptoe.common.rv.QuickAdapter<com.mellador.tiptoe.ui.search.ItemHotSearchVM>> ViewModelAHotSearchAdapter, int fieldId) {
        // Only a whole-field change (id 0) counts, which is what set() on an ObservableField
        // reports; 0x2 then reruns only the hot-search adapter part.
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
        // Copy and clear under one lock, so bits set during the pass survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mellador.tiptoe.ui.talkskill.TalkSkillViewModel viewModel = this.viewModel;
        java.lang.CharSequence viewModelAHotSearchHint = null;
        com.mellador.tiptoe.base.viewmodel.BaseClickViewModel viewModelTCOnClickAndro = null;
        com.mellador.tiptoe.base.viewmodel.ToolbarViewModel viewModelAToolbar = null;
        com.mellador.tiptoe.common.rv.QuickAdapter viewModelAHotSearchAdapterGet = null;
        androidx.recyclerview.widget.RecyclerView.Adapter viewModelARecycleViewAdapterGetAdapter1 = null;
        QuickAdapterHelper viewModelARecycleViewAdapter = null;
        com.mellador.tiptoe.databinding.ActivityTalkSkillBindingImpl.ClickHandler viewModelCOnClickAndro = null;
        androidx.databinding.ObservableField<com.mellador.tiptoe.common.rv.QuickAdapter<com.mellador.tiptoe.ui.search.ItemHotSearchVM>> viewModelAHotSearchAdapter = null;

        // 0xe covers the field, view-model and full-refresh bits; 0xc narrows that to the view
        // model or a full refresh.
        if ((dirtyFlags & 0xeL) != 0) {

                // The hint and list adapter are read only for 0xc. On a field-only pass they stay
                // null, but the block that writes them is skipped too, so those views keep their
                // earlier values.
                if ((dirtyFlags & 0xcL) != 0) {

                        if (viewModel != null) {
                            viewModelAHotSearchHint = viewModel.getHotSearchHint();
                            viewModelARecycleViewAdapter = viewModel.getRecyclerViewAdapter();
                        }


                        // A null helper leaves the adapter null, and recyclerView is then left
                        // with no adapter.
                        if (viewModelARecycleViewAdapter != null) {
                            viewModelARecycleViewAdapterGetAdapter1 = viewModelARecycleViewAdapter.getAdapter();
                        }
                }


                if (viewModel != null) {

                        // Read on every pass within 0xe, since a swapped view model can bring a
                        // different field object.
                        viewModelAHotSearchAdapter = viewModel.getHotSearchAdapter();
                }
                // Moves slot 1's observer to the current field, so later set() calls on it come
                // back through onFieldChange.
                updateRegistration(1, viewModelAHotSearchAdapter);


                if (viewModelAHotSearchAdapter != null) {
                    // A field holding nothing yields null, leaving the list in mboundView4 without
                    // an adapter.
                    viewModelAHotSearchAdapterGet = viewModelAHotSearchAdapter.get();
                }
            if((dirtyFlags & 0xcL) != 0) {

                        if (viewModel != null) {
                            viewModelTCOnClickAndro = viewModel.getClickViewModel();
                            viewModelAToolbar = viewModel.getToolbarViewModel();
                        }


                        // One ClickHandler is created lazily and reused; setHandler returns null
                        // for a null click model, and the search bar then gets a null listener.
                        if (viewModelTCOnClickAndro != null) {
                            viewModelCOnClickAndro = (((mViewModelCOnClickAndro2 == null) ? (mViewModelCOnClickAndro2 = new ClickHandler()) : mViewModelCOnClickAndro2).setHandler(viewModelTCOnClickAndro));
                        }
            }
        }
        // Only view-model or full-refresh passes rewrite the hint, the recyclerView adapter, the
        // search bar listener and the toolbar model.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelAHotSearchHint);
            this.recyclerView.setAdapter(viewModelARecycleViewAdapterGetAdapter1);
            BindingAdaptersKt.setOnClickListener(this.searchBar, viewModelCOnClickAndro);
            this.toolbar.setViewModel(viewModelAToolbar);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Also written for the field bit, so replacing the adapter inside the field updates
            // this list without touching the others.
            this.mboundView4.setAdapter(viewModelAHotSearchAdapterGet);
        }
        // Outside every mask check, so the toolbar's own pending work runs on each pass.
        executeBindingsOn(toolbar);
    }
    /**
     * One listener per binding, re-pointed at the current click model on each pass; it forwards
     * the clicked View to dispatchClick.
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
