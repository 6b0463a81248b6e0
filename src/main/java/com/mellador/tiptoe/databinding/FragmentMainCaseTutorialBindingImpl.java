/*
 * Connects a case-tutorial layout to its view model. The constructor maps the inflated view tree
 * into slots, then invalidateAll schedules a first full bind. Three dirty bits drive
 * executeBindings: 0x1 when the observable etSearch flag changes, 0x2 when a new view model is
 * set, and 0x4 for a full rebind. Bits 0x2 and 0x4 rewire the click listener on three views, and
 * any of the three bits recomputes the visibility of mboundView3. setViewModel and onFieldChange
 * only set bits and request a rebind, so the views change later in executeBindings, which takes
 * and clears the flags under the instance lock.
 */
package com.mellador.tiptoe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.base.viewmodel.BaseClickViewModel;

public class FragmentMainCaseTutorialBindingImpl extends FragmentMainCaseTutorialBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids listed here are found by id into slots 5 to 8; slots 0 to 4 hold views located
        // through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_top, 5);
        sViewsWithIds.put(R.id.statusBar, 6);
        sViewsWithIds.put(R.id.magicIndicator, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    // listeners
    private ViewModelClickListener mViewModelClickListener;

    public FragmentMainCaseTutorialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indices 0 to 8, matching the largest index read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMainCaseTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0 is the etSearch flag registered
        // in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (com.flqy.baselibrary.widget.StatusBarView) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            );
        // The binding tags were only needed to locate these views, so they are cleared once the
        // views are in their slots.
        this.moreButton.setTag(null);
        this.refreshButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.searchBar.setTag(null);
        setRootTag(root);
        // Runs last so that every field read by executeBindings is already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them, because bit 0x4 alone passes
                // both the 0x6 and 0x7 checks in executeBindings, so every binding is recomputed.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller knows this layout does not declare it.
        if (BR.viewModel == variableId) {
            setViewModel((com.mellador.tiptoe.ui.article.CaseTutorialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.mellador.tiptoe.ui.article.CaseTutorialViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes executeBindings rebuild the click listener and re-read etSearch from
            // the new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only one ever registered, so any other id is reported as not
                // handled.
                return onChangeViewModelEtSearch((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEtSearch(androidx.databinding.ObservableBoolean ViewModelEtSearch, int fieldId) {
        // For example, a set() on the etSearch flag reports field id 0, which marks bit 0x1 and
        // returns true so that a rebind is scheduled; other field ids are ignored.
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
        long dirtyFlags = 0;
        // Copying and zeroing in one locked step means a bit set while the views are being updated
        // is kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int viewModelEtSearchViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelEtSearch = null;
        com.mellador.tiptoe.ui.article.CaseTutorialViewModel viewModel = this.viewModel;
        boolean viewModelEtSearchGet = false;
        BaseClickViewModel viewModelClickProxy = null;
        ViewModelClickListener viewModelClickProxyOnClick = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // Example: when only the etSearch flag changed, the flags are 0x1 and 0x1 & 0x6 is 0,
            // so the click proxy is not read and the listeners at the end are left as they are.
            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.clickProxy
                    viewModelClickProxy = viewModel.getClickViewModel();
                }

                if (viewModelClickProxy != null) {
                    // one listener instance is reused for every click proxy
                    ViewModelClickListener listener = mViewModelClickListener;
                    if (listener == null) {
                        listener = new ViewModelClickListener();
                        mViewModelClickListener = listener;
                    }
                    // setValue returns null for a null proxy, so a view model without a proxy
                    // leaves the three views with no listener.
                    viewModelClickProxyOnClick = listener.setValue(viewModelClickProxy);
                }
            }

                if (viewModel != null) {
                    // read viewModel.etSearch
                    viewModelEtSearch = viewModel.getEtSearch();
                }
                // Registers slot 0 on each pass, so a view model that returns a different
                // ObservableBoolean is the one observed from then on.
                updateRegistration(0, viewModelEtSearch);


                if (viewModelEtSearch != null) {
                    // read viewModel.etSearch.get()
                    viewModelEtSearchGet = viewModelEtSearch.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelEtSearchGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModelEtSearchGet ? View.VISIBLE : View.GONE
                viewModelEtSearchViewVISIBLEViewGONE = ((viewModelEtSearchGet) ? (View.VISIBLE) : (View.GONE));
        }
        // Uses the same bits as the proxy read above; a null listener here means the view model or
        // its proxy was null.
        if ((dirtyFlags & 0x6L) != 0) {
            com.mellador.tiptoe.databinding.BindingAdaptersKt.setOnClickListener(this.moreButton, viewModelClickProxyOnClick);
            com.mellador.tiptoe.databinding.BindingAdaptersKt.setOnClickListener(this.refreshButton, viewModelClickProxyOnClick);
            com.mellador.tiptoe.databinding.BindingAdaptersKt.setOnClickListener(this.searchBar, viewModelClickProxyOnClick);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null view model or a null flag leaves the read value false, so the view is hidden
            // with GONE rather than kept in place.
            this.mboundView3.setVisibility(viewModelEtSearchViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        private BaseClickViewModel value;
        /**
         * Stores the proxy and returns itself only when that proxy is non-null; the one instance
         * kept in mViewModelClickListener is updated in place on later passes.
         */
        public ViewModelClickListener setValue(BaseClickViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // All three views reach the same dispatchClick, each passing its own view as the
            // argument.
            this.value.dispatchClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
