/*
 * Binds activity_set_chat_intimacy to an IntimacyViewModel: the intimacy value is shown as a
 * number, and the view model maps it to relationship text. The back and complete buttons get one
 * shared click handler. The intimacy observable sits in slot 0, so a change to it, a new view
 * model or invalidateAll sets the single dirty bit. executeBindings then rewrites all four bound
 * outputs in one pass.
 */
package com.mellador.tiptoe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.ui.intimacy.IntimacyViewModel;

/**
 * Shows the intimacy value and its relationship; back and "done" click through the view model. All dirty bits mean one thing here: rebind every view.
 */
public class ActivitySetChatIntimacyBindingImpl extends ActivitySetChatIntimacyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null: the views are found by their binding tags, which the constructor then
        // clears.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.ImageView btnBack;
    @NonNull
    private final android.widget.TextView relationshipText;
    @NonNull
    private final android.widget.TextView valueText;
    @NonNull
    private final android.widget.TextView completeButton;
    private ClickHandler mClickHandler;

    public ActivitySetChatIntimacyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indexes 0 to 6, covering the root and the six tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySetChatIntimacyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.mellador.tiptoe.widget.IntimacyProgressBar) bindings[4]
            , (com.mellador.tiptoe.widget.IntimacySeekbar) bindings[5]);
        // Tags set by the layout for binding lookup are cleared once each view is captured.
        this.intimacyProgressBar.setTag(null);
        this.intimacySeekbar.setTag(null);
        this.btnBack = (android.widget.ImageView) bindings[1];
        this.btnBack.setTag(null);
        this.relationshipText = (android.widget.TextView) bindings[2];
        this.relationshipText.setTag(null);
        this.valueText = (android.widget.TextView) bindings[3];
        this.valueText.setTag(null);
        this.completeButton = (android.widget.TextView) bindings[6];
        this.completeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((IntimacyViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable IntimacyViewModel value) {
        this.viewModel = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing is pending, so the views are left alone.
        if (dirtyFlags == 0) {
            return;
        }
        IntimacyViewModel viewModel = this.viewModel;
        ClickHandler clickHandler = null;
        if (viewModel != null && viewModel.getClickViewModel() != null) {
            // The handler object is created once and reused; setHandler only swaps its target.
            clickHandler = (mClickHandler == null ? (mClickHandler = new ClickHandler()) : mClickHandler).setHandler(viewModel.getClickViewModel());
        }

        // With no view model, valueText shows "0" and the relationship text is null.
        int intimacy = 0;
        String relationship = null;
        if (viewModel != null) {
            // Registering slot 0 on each pass makes a later change of the intimacy observable call
            // onFieldChange.
            updateRegistration(0, viewModel.getIntimacy());
            intimacy = viewModel.getIntimacy().get();
            // findRelationship gets the value just read, so the relationship text always matches
            // the number shown.
            relationship = viewModel.findRelationship(intimacy);
        }
        this.valueText.setText(String.valueOf(intimacy));
        this.relationshipText.setText(relationship);
        // Both buttons get null when there is no view model or no click view model.
        BindingAdaptersKt.setOnClickListener(this.btnBack, clickHandler);
        BindingAdaptersKt.setOnClickListener(this.completeButton, clickHandler);
    }

    /** Forwards clicks to the view model's click handler, which calls the page. */
    public static class ClickHandler implements View.OnClickListener {
        private com.mellador.tiptoe.base.viewmodel.BaseClickViewModel value;
        public ClickHandler setHandler(com.mellador.tiptoe.base.viewmodel.BaseClickViewModel value) {
            this.value = value;
            // Returns null for a null target, so a binding passes null rather than a handler that
            // would have nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.dispatchClick(arg0);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1 before the
     * first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
