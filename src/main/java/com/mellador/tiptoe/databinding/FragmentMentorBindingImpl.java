/*
 * Connects the mentor layout to a MentorViewModel, whose click proxy receives clicks from four
 * image views. Two dirty bits exist: 0x1 when setViewModel is called, and 0x2 for the full rebind
 * that the constructor triggers through invalidateAll. Either bit makes executeBindings re-read
 * the proxy and reinstall the listener. No observable fields are tracked, so the views change only
 * after a new view model is set or all bindings are invalidated.
 */
package com.mellador.tiptoe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.base.viewmodel.BaseClickViewModel;

public class FragmentMentorBindingImpl extends FragmentMentorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that only have ids are found into slots 5 to 11; slots 0 to 4 are found through
        // binding tags.
        sViewsWithIds.put(R.id.ll_top, 5);
        sViewsWithIds.put(R.id.sbv, 6);
        sViewsWithIds.put(R.id.ll_title, 7);
        sViewsWithIds.put(R.id.view_tutor_help_back, 8);
        sViewsWithIds.put(R.id.view_emotional_question_answering, 9);
        sViewsWithIds.put(R.id.ll_open_keyboard, 10);
        sViewsWithIds.put(R.id.viewPager, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private ViewModelClickListener mViewModelClickListener;

    public FragmentMentorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMentorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange below has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (com.flqy.baselibrary.widget.StatusBarView) bindings[6]
            , (com.mellador.tiptoe.widget.ScalableImageView) bindings[4]
            , (android.view.View) bindings[9]
            , (com.mellador.tiptoe.widget.DisableScrollViewPager) bindings[11]
            , (android.view.View) bindings[8]
            );
        // The tags used to find these views are cleared once the slots are read.
        this.btnMore.setTag(null);
        this.ivEmotionalQuestionAnswering.setTag(null);
        this.ivTutorHelpBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sivGoAndOpen.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes the 0x3 check in executeBindings, so a full pass reinstalls
                // every listener.
                mDirtyFlags = 0x2L;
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
        // Other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((com.mellador.tiptoe.ui.chat.vm.MentorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.mellador.tiptoe.ui.chat.vm.MentorViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Example: with the flags at 0 before, this makes them 0x1, and the next
            // executeBindings re-reads the proxy from the new view model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing in this class is registered with updateRegistration, so no field change ever
        // marks a bit.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together keeps any bit set during the update for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.mellador.tiptoe.ui.chat.vm.MentorViewModel viewModel = this.viewModel;
        BaseClickViewModel viewModelClickProxy = null;
        ViewModelClickListener viewModelClickProxyOnClick = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null view model leaves the proxy null, so the listeners are set to null below.
                if (viewModel != null) {
                    // read viewModel.clickProxy
                    viewModelClickProxy = viewModel.getClickViewModel();
                }

                if (viewModelClickProxy != null) {
                    // one listener instance is reused for every click proxy
                    ViewModelClickListener listener = mViewModelClickListener;
                    // Created when first needed and then reused; setValue overwrites its proxy on
                    // each later pass.
                    if (listener == null) {
                        listener = new ViewModelClickListener();
                        mViewModelClickListener = listener;
                    }
                    viewModelClickProxyOnClick = listener.setValue(viewModelClickProxy);
                }
        }
        // Uses the same mask as the read above, so a pass that skipped the read also skips the
        // listener updates.
        if ((dirtyFlags & 0x3L) != 0) {
            com.mellador.tiptoe.databinding.BindingAdaptersKt.setOnClickListener(this.btnMore, viewModelClickProxyOnClick);
            com.mellador.tiptoe.databinding.BindingAdaptersKt.setOnClickListener(this.ivEmotionalQuestionAnswering, viewModelClickProxyOnClick);
            com.mellador.tiptoe.databinding.BindingAdaptersKt.setOnClickListener(this.ivTutorHelpBack, viewModelClickProxyOnClick);
            com.mellador.tiptoe.databinding.BindingAdaptersKt.setOnClickListener(this.sivGoAndOpen, viewModelClickProxyOnClick);
        }
    }
    // Listener Stub Implementations
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        private BaseClickViewModel value;
        /**
         * Returns null for a null proxy, so the adapters receive no listener rather than one
         * without a proxy.
         */
        public ViewModelClickListener setValue(BaseClickViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // All four views land in the same dispatchClick, each passing its own view as the
            // argument.
            this.value.dispatchClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
