/*
 * Keeps dialog_tip_off in step with its TipOffViewModel using one dirty bit. A new model,
 * invalidateAll, or a change to the observed committable flag sets the bit. executeBindings clears
 * it, re-registers committable in slot 0, enables submit from its value, hands the reason list the
 * model's adapter, and gives close and submit one shared ClickHandler. When there is no model,
 * submit is disabled and the buttons get a null listener.
 */
package com.mellador.tiptoe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.ui.common.viewmodel.TipOffViewModel;

/**
 * Lists the reasons; submit is enabled once one is chosen. Close and submit click through the view model. All dirty bits mean one thing here: rebind every view.
 */
public class DialogTipOffBindingImpl extends DialogTipOffBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView reasonList;
    private ClickHandler mClickHandler;

    public DialogTipOffBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 1 close, 2 reason list and 3 submit; slot 0 is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogTipOffBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for committable.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]);
        this.btnClose.setTag(null);
        this.btnSubmit.setTag(null);
        this.reasonList = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.reasonList.setTag(null);
        setRootTag(root);
        // Starts dirty, so the first pass runs with no model, leaving submit disabled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag, so it is assigned rather than OR-ed.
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
            // Any other variable id returns false, telling the caller it was ignored.
            setViewModel((TipOffViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TipOffViewModel value) {
        this.viewModel = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the property change here, but the views are only updated in the next
        // executeBindings pass.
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
            // Flags are taken and cleared under the lock, so a change made during the pass
            // triggers another pass.
            mDirtyFlags = 0;
        }
        if (dirtyFlags == 0) {
            return;
        }
        TipOffViewModel viewModel = this.viewModel;
        ClickHandler clickHandler = null;
        if (viewModel != null && viewModel.getClickViewModel() != null) {
            // A single ClickHandler is reused and pointed at the current click view model, which
            // the guard keeps non-null.
            clickHandler = (mClickHandler == null ? (mClickHandler = new ClickHandler()) : mClickHandler).setHandler(viewModel.getClickViewModel());
        }

        boolean committable = false;
        if (viewModel != null) {
            // Registering each pass makes a swapped model's flag the one being observed.
            updateRegistration(0, viewModel.getCommittable());
            committable = viewModel.getCommittable().get();
            // The adapter is set only when it differs. Otherwise RecyclerView would drop and
            // rebuild its items every time committable toggles.
            if (this.reasonList.getAdapter() != viewModel.getAdapter()) {
                this.reasonList.setAdapter(viewModel.getAdapter());
            }
        }
        // Example: before any reason is chosen committable is false, so submit is disabled. It
        // becomes enabled once the model sets the flag to true.
        this.btnSubmit.setEnabled(committable);
        BindingAdaptersKt.setOnClickListener(this.btnClose, clickHandler);
        // Both buttons share one handler; the clicked view is passed along so the two can be told
        // apart.
        BindingAdaptersKt.setOnClickListener(this.btnSubmit, clickHandler);
    }

    /** Forwards clicks to the view model's click handler, which calls the page. */
    public static class ClickHandler implements View.OnClickListener {
        private com.mellador.tiptoe.base.viewmodel.BaseClickViewModel value;
        public ClickHandler setHandler(com.mellador.tiptoe.base.viewmodel.BaseClickViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Only ever called on a handler that setHandler returned, which it does only when the
            // stored value is non-null.
            this.value.dispatchClick(arg0);
        }
    }

    /**
     * All bits set at first; the constructor's invalidateAll replaces this with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
