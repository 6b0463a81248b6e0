/*
 * Binds KeyboardVideoViewModel to the video screen layout. setViewModel and changes reported by
 * the included video layout binding set bits in mDirtyFlags and request a rebind. executeBindings
 * then reads the click view model and the video control view model. It wires the back button
 * through a reused BackClickListener and passes the control model down to the child binding. The
 * child binding is invalidated, queried, executed and handed the lifecycle owner together with
 * this binding.
 */
package com.mellador.tiptoe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.R;

public class ActivityKeyboardVideoBindingImpl extends ActivityKeyboardVideoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root is slot 0, btnBack is slot 1, the included layout_keyboard_video is
        // slot 2, and statusBar is slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_keyboard_video"},
            new int[] {2},
            new int[] {R.layout.layout_keyboard_video});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private BackClickListener mViewModelBackClickListener;

    public ActivityKeyboardVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityKeyboardVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, because only the included video binding is observed, as
        // local field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.flqy.baselibrary.widget.StatusBarView) bindings[3]
            , (com.mellador.tiptoe.databinding.LayoutKeyboardVideoBinding) bindings[2]
            );
        // The tags that mapBindings used to find bound views are cleared once the views have been
        // captured.
        this.btnBack.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.videoLayout);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x4 and schedules the first full
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of the 0x6 mask, so the full bind rewires both the click listener
                // and the video control view model.
                mDirtyFlags = 0x4L;
        }
        videoLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included video binding counts as pending for this one.
        if (videoLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((com.mellador.tiptoe.ui.keyboard.video.KeyboardVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.mellador.tiptoe.ui.keyboard.video.KeyboardVideoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 also falls in the 0x6 mask, so a new view model reapplies both bound values.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVideo((com.mellador.tiptoe.databinding.LayoutKeyboardVideoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideo(com.mellador.tiptoe.databinding.LayoutKeyboardVideoBinding Video, int fieldId) {
        // Marks 0x1 only for fieldId 0. That bit is outside the 0x6 mask, so it only leads to the
        // child pass that executeBindingsOn always runs.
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
        synchronized(this) {
            // The flags are taken and cleared under the lock, so bits set during the pass wait for
            // the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mellador.tiptoe.base.viewmodel.BaseClickViewModel viewModelBackClick = null;
        BackClickListener viewModelBackClickListener = null;
        com.mellador.tiptoe.ui.keyboard.video.KeyboardVideoViewModel viewModel = this.viewModel;
        com.mellador.tiptoe.ui.keyboard.video.VideoControlViewModel viewModelVideoControl = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null view model, both values stay null. The back button then gets a null
                // listener, and the video layout gets a null view model.
                if (viewModel != null) {
                    // read viewModel.backClick
                    viewModelBackClick = viewModel.getClickViewModel();
                    // read viewModel.videoControlViewModel
                    viewModelVideoControl = viewModel.getVideoControlViewModel();
                }


            if(viewModelBackClick != null) {
                // reuse one listener instance across rebinds
                viewModelBackClickListener = mViewModelBackClickListener;
                if (viewModelBackClickListener == null) {
                    viewModelBackClickListener = new BackClickListener();
                    mViewModelBackClickListener = viewModelBackClickListener;
                }
                // setCommand returns the listener itself for a non-null command. The null branch
                // below covers a missing click view model.
                viewModelBackClickListener = viewModelBackClickListener.setCommand(viewModelBackClick);
            }
            else {
                viewModelBackClickListener = null;
            }
        }
        if ((0x6L & dirtyFlags) != 0) {
            // This binding passes the listener into BindingAdaptersKt.setOnClickListener instead
            // of calling View.setOnClickListener on btnBack itself.
            BindingAdaptersKt.setOnClickListener(this.btnBack, viewModelBackClickListener);
            this.videoLayout.setViewModel(viewModelVideoControl);
        }
        // Runs on every pass, so work queued in the child binding is flushed even when this
        // binding has no dirty bits of its own.
        executeBindingsOn(videoLayout);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included video binding gets the same lifecycle owner as this binding.
        videoLayout.setLifecycleOwner(lifecycleOwner);
    }
    // Listener Stub Implementations
    public static class BackClickListener implements android.view.View.OnClickListener{
        private com.mellador.tiptoe.base.viewmodel.BaseClickViewModel value;
        public BackClickListener setCommand(com.mellador.tiptoe.base.viewmodel.BaseClickViewModel value) {
            this.value = value;
            // Returns null when given null. The caller in executeBindings can therefore assign the
            // result straight to the view's listener.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards each click, with the clicked view, to the command that setCommand stored
            // last.
            this.value.dispatchClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): video
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
