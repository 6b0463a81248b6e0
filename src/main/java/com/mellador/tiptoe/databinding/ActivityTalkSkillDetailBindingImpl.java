/*
 * Binds activity_talk_skill_detail to a TalkSkillDetailViewModel: the paged list adapter, the
 * search bar click, the toolbar view model, the hot-search adapter and the footer text. Changes to
 * the hot-search adapter field and to the footer text mark only their own bits. A new view model
 * or invalidateAll marks bits that every output group checks. executeBindings then redoes just the
 * groups whose masks overlap the dirty bits. The included toolbar is a nested binding, and its
 * invalidation, pending state, lifecycle owner and bindings are all driven from here.
 */
package com.mellador.tiptoe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.chad.library.adapter.base.QuickAdapterHelper;
import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.base.viewmodel.BaseClickViewModel;
import com.mellador.tiptoe.base.viewmodel.ToolbarViewModel;
import com.mellador.tiptoe.common.rv.QuickAdapter;
import com.mellador.tiptoe.ui.talkskill.detail.TalkSkillDetailViewModel;

/**
 * Dirty bits: 0x1 toolbar, 0x2 hot search adapter field, 0x4 footer text, 0x8 viewModel replaced,
 * 0x10 full invalidate.
 */
public class ActivityTalkSkillDetailBindingImpl extends ActivityTalkSkillDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots; the view at index 1 includes view_model_toolbar, whose binding
        // fills slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1,
            new String[] {"view_model_toolbar"},
            new int[] {6},
            new int[] {com.mellador.tiptoe.R.layout.view_model_toolbar});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    private ClickHandler mClickHandler;

    public ActivityTalkSkillDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityTalkSkillDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.mellador.tiptoe.databinding.ViewModelToolbarBinding) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.footerText.setTag(null);
        this.hotSearchList.setTag(null);
        this.recyclerView.setTag(null);
        this.searchBar.setTag(null);
        // Registers the toolbar as a child so it follows this binding's rebinds.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask executeBindings tests, so the first pass binds every
                // output.
                mDirtyFlags = 0x10L;
        }
        // The toolbar keeps its own flags, so it is invalidated separately.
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
        // Pending bindings in the toolbar count as pending for this binding too.
        return toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.viewModel == variableId) {
            setViewModel((TalkSkillDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TalkSkillDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar needs the same owner to observe LiveData in its own bindings.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes (field id 0) count. Each slot ORs its own bit, and an unknown
        // slot returns false so no rebind is requested.
        if (fieldId != 0) return false;
        synchronized(this) {
            switch (localFieldId) {
                case 0: mDirtyFlags |= 0x1L; return true;
                case 1: mDirtyFlags |= 0x2L; return true;
                case 2: mDirtyFlags |= 0x4L; return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TalkSkillDetailViewModel viewModel = this.viewModel;
        ToolbarViewModel toolbarViewModel = null;
        androidx.recyclerview.widget.RecyclerView.Adapter listAdapter = null;
        ClickHandler clickHandler = null;
        ObservableField<QuickAdapter<com.mellador.tiptoe.ui.search.ItemHotSearchVM>> hotSearchAdapter = null;
        QuickAdapter hotSearchAdapterGet = null;
        ObservableField<String> footerText = null;
        String footerTextGet = null;

        // 0x18 means the view model was replaced or everything was invalidated; only then are the
        // list adapter, click handler and toolbar view model fetched again.
        if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
            toolbarViewModel = viewModel.getToolbarViewModel();
            QuickAdapterHelper helper = viewModel.getRecyclerViewAdapter();
            listAdapter = helper == null ? null : helper.getAdapter();
            BaseClickViewModel click = viewModel.getClickViewModel();
            if (click != null) {
                clickHandler = ((mClickHandler == null) ? (mClickHandler = new ClickHandler()) : mClickHandler).setHandler(click);
            }
        }
        // 0x1a adds the hot-search field bit, so replacing the adapter inside that field rebinds
        // the hot list without touching the other outputs.
        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModel != null) {
                hotSearchAdapter = viewModel.getHotSearchAdapter();
            }
            // Registering slot 1 on each pass keeps the observed field the current view model's; a
            // null field unregisters it.
            updateRegistration(1, hotSearchAdapter);
            if (hotSearchAdapter != null) {
                hotSearchAdapterGet = hotSearchAdapter.get();
            }
        }
        // Worked case: the footer text changes and onFieldChange sets 0x4. Then 0x4 & 0x18 and 0x4
        // & 0x1a are 0, while 0x4 & 0x1c is 0x4, so only the footer text is set.
        if ((dirtyFlags & 0x1cL) != 0) {
            if (viewModel != null) {
                footerText = viewModel.getFooterText();
            }
            updateRegistration(2, footerText);
            if (footerText != null) {
                footerTextGet = footerText.get();
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.recyclerView.setAdapter(listAdapter);
            // Without a click view model, the search bar gets a null listener.
            this.searchBar.setOnClickListener(clickHandler);
            this.toolbar.setViewModel(toolbarViewModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.hotSearchList.setAdapter(hotSearchAdapterGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, footerTextGet);
        }
        // Runs on every pass, even when no bit here is set, so the toolbar's own pending changes
        // are applied.
        executeBindingsOn(toolbar);
    }

    public static class ClickHandler implements android.view.View.OnClickListener {
        private BaseClickViewModel clickViewModel;
        public ClickHandler setHandler(BaseClickViewModel value) {
            this.clickViewModel = value;
            // A null target yields a null listener rather than a handler with nothing to call.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.clickViewModel.dispatchClick(arg0);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
