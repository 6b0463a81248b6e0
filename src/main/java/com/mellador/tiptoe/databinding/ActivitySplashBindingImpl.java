/*
 * Binds the splash layout to a SplashViewModel: a countdown LiveData drives the skip button's
 * visibility and its label, and a click model handles taps on the ad image and the skip button.
 * Bits in mDirtyFlags, set under the object's lock, record what changed: 0x1 for the countdown
 * value, 0x2 for the view model and 0x4 for a full refresh. executeBindings takes and clears these
 * bits. It recomputes the countdown parts for any of them, and the click listener only for the
 * last two.
 */
package com.mellador.tiptoe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellador.tiptoe.BR;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Four views carry no expressions and are found by resource id into slots 4 to 7; the
        // others come from binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mellador.tiptoe.R.id.statusBar, 4);
        sViewsWithIds.put(com.mellador.tiptoe.R.id.iv_logo, 5);
        sViewsWithIds.put(com.mellador.tiptoe.R.id.iv_title, 6);
        sViewsWithIds.put(com.mellador.tiptoe.R.id.adContainer, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private com.mellador.tiptoe.databinding.ActivitySplashBindingImpl.ClickHandler mViewModelCOnClickAndro2;

    public ActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 to 3 come from tags and 4 to 7 from the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: slot 0 holds the countdown LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.flqy.baselibrary.widget.StatusBarView) bindings[4]
            );
        // Clears the tags used to find the bound views; the views found by id are not touched
        // here.
        this.adImage.setTag(null);
        this.btnSkipAd.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Called last, so the first pass finds every field set; it also replaces the all-ones
        // start value with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x7 and the 0x6 masks, so a full refresh recomputes
                // the countdown and the listener.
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
        // Only the viewModel id is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.mellador.tiptoe.ui.splash.SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.mellador.tiptoe.ui.splash.SplashViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks a new view model; OR keeps any pending countdown change.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the countdown LiveData; changes on any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelfAdCountdown((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelfAdCountdown(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSelfAdCountdown, int fieldId) {
        // 0 is the id for "all properties"
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 sits only inside the 0x7 mask, so a countdown tick rebuilds the label
                    // and visibility but leaves the click listener alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together keeps bits that arrive during the pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mellador.tiptoe.ui.splash.SplashViewModel viewModel = this.viewModel;
        int viewModelSelfAdCountdownGtInt0BooleanValueSafeUnbox = 0;
        java.lang.String viewModelSelfAdCountdownInt1 = null;
        com.mellador.tiptoe.base.viewmodel.BaseClickViewModel viewModelTCOnClickAndro = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSelfAdCountdown = null;
        java.lang.Integer viewModelSelfAdCountdownInt = null;
        com.mellador.tiptoe.databinding.ActivitySplashBindingImpl.ClickHandler viewModelCOnClickAndro = null;
        int viewModelSelfAdCountdownSafeUnbox = 0;
        java.lang.String viewModelSelfAdCountdownInt1String = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    viewModelSelfAdCountdown = viewModel.getSelfAdCountdown();
                }
                // Points slot 0 at the current LiveData, or at nothing when the view model is
                // null, so value changes from the new source come back through onFieldChange as
                // slot 0.
                updateLiveDataRegistration(0, viewModelSelfAdCountdown);


                if (viewModelSelfAdCountdown != null) {
                    viewModelSelfAdCountdownInt = viewModelSelfAdCountdown.getValue();
                }
            // safeUnbox turns a null Integer into 0, so a missing value counts as no countdown.
            viewModelSelfAdCountdownSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelfAdCountdownInt);


                // The label uses the boxed value itself: 3 gives the prefix followed by "3", and
                // "s" is appended below; a null value is concatenated as the text null.
                viewModelSelfAdCountdownInt1String = ("跳过") + (viewModelSelfAdCountdownInt);


                // Worked through: 3 gives true and VISIBLE; 0, a negative value or null gives
                // false and GONE.
                boolean viewModelSelfAdCountdownPositive = viewModelSelfAdCountdownSafeUnbox > 0;
                viewModelSelfAdCountdownInt1 = (((viewModelSelfAdCountdownInt1String)) + ("s"));
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelSelfAdCountdownPositive) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // the skip button is shown only while the countdown is running
                viewModelSelfAdCountdownGtInt0BooleanValueSafeUnbox = viewModelSelfAdCountdownPositive ? View.VISIBLE : View.GONE;
        }
        // The click model depends only on the view model, so a pass with 0x1 alone skips this
        // block.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    viewModelTCOnClickAndro = viewModel.getClickViewModel();
                }


                // One ClickHandler is created lazily and reused; setHandler returns null for a
                // null click model, and the views then get a null listener.
                if (viewModelTCOnClickAndro != null) {
                    viewModelCOnClickAndro = (((mViewModelCOnClickAndro2 == null) ? (mViewModelCOnClickAndro2 = new ClickHandler()) : mViewModelCOnClickAndro2).setHandler(viewModelTCOnClickAndro));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The ad image and the skip button share one ClickHandler, which forwards the tapped
            // View to dispatchClick.
            BindingAdaptersKt.setOnClickListener(this.adImage, viewModelCOnClickAndro);
            BindingAdaptersKt.setOnClickListener(this.btnSkipAd, viewModelCOnClickAndro);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // Visibility and label are written for any of the three bits, so every countdown
                // tick refreshes both.
                this.btnSkipAd.setVisibility(viewModelSelfAdCountdownGtInt0BooleanValueSafeUnbox);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelSelfAdCountdownInt1);
        }
    }
    /**
     * One listener per binding, re-pointed at the current click model on each pass.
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
