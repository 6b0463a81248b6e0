/*
 * Concrete binding for the about-us screen. Setting the view model or invalidating raises the one
 * dirty bit; executeBindings then writes the version and record code into text views, points four
 * clickable views at one reused ClickHandler that forwards to the view model's click view model,
 * and hands the toolbar its own view model. The included toolbar binding is invalidated, checked
 * for pending work and given the lifecycle owner along with this one.
 */
package com.mellador.tiptoe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.ui.settings.about.AboutUsViewModel;

/**
 * Shows the version and the ICP record code; the record row and the three agreements click through the view model. All dirty bits mean one thing here: rebind every view.
 */
public class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots; slot 0, the root, includes view_model_toolbar, whose binding lands
        // in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"view_model_toolbar"}, new int[] {7}, new int[] {com.mellador.tiptoe.R.layout.view_model_toolbar});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.TextView versionText;
    @NonNull
    private final android.widget.LinearLayout beianRow;
    @NonNull
    private final android.widget.TextView serviceProtocol;
    @NonNull
    private final android.widget.TextView privacyPolicy;
    @NonNull
    private final android.widget.TextView algorithmText;
    private ClickHandler mClickHandler;

    public ActivityAboutUsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAboutUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field; slot 3 is the record code text and slot 7 the toolbar
        // binding.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (com.mellador.tiptoe.databinding.ViewModelToolbarBinding) bindings[7]);
        this.recordCodeView.setTag(null);
        this.versionText = (android.widget.TextView) bindings[1];
        this.versionText.setTag(null);
        this.beianRow = (android.widget.LinearLayout) bindings[2];
        this.beianRow.setTag(null);
        this.serviceProtocol = (android.widget.TextView) bindings[4];
        this.serviceProtocol.setTag(null);
        this.privacyPolicy = (android.widget.TextView) bindings[5];
        this.privacyPolicy.setTag(null);
        this.algorithmText = (android.widget.TextView) bindings[6];
        this.algorithmText.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: the all-ones initial value shrinks to the one bit this
            // binding uses.
            mDirtyFlags = 0x1L;
        }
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
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel variable is known here; any other id returns false so callers can
        // tell it was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((AboutUsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AboutUsViewModel value) {
        this.viewModel = value;
        synchronized(this) {
            // The bit is set before requestRebind so the scheduled pass rebinds instead of only
            // running the toolbar.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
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
            // Snapshot and clear under the lock, so a change made while binding sets a fresh bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing changed here, but the toolbar may still have its own pending bindings.
        if (dirtyFlags == 0) {
            executeBindingsOn(toolbar);
            return;
        }
        AboutUsViewModel viewModel = this.viewModel;
        ClickHandler clickHandler = null;
        if (viewModel != null && viewModel.getClickViewModel() != null) {
            // One ClickHandler is created lazily and reused; clickHandler stays null when there is
            // no view model or it has no click view model, and that null is what the four views
            // get.
            clickHandler = (mClickHandler == null ? (mClickHandler = new ClickHandler()) : mClickHandler).setHandler(viewModel.getClickViewModel());
        }

        String version = null;
        String recordCode = null;
        if (viewModel != null) {
            version = viewModel.getVersion();
            // A missing Beian gives null, just like a missing view model.
            recordCode = viewModel.getBeian() == null ? null : viewModel.getBeian().getRecordCode();
        }
        this.versionText.setText(version);
        this.recordCodeView.setText(recordCode);
        BindingAdaptersKt.setOnClickListener(this.beianRow, clickHandler);
        BindingAdaptersKt.setOnClickListener(this.serviceProtocol, clickHandler);
        BindingAdaptersKt.setOnClickListener(this.privacyPolicy, clickHandler);
        BindingAdaptersKt.setOnClickListener(this.algorithmText, clickHandler);
        // The toolbar's view model comes from the page's view model, and the toolbar's bindings
        // then run in this same pass.
        this.toolbar.setViewModel(viewModel == null ? null : viewModel.getMToolbarVM());
        executeBindingsOn(toolbar);
    }

    /** Forwards clicks to the view model's click handler, which calls the page. */
    public static class ClickHandler implements View.OnClickListener {
        private com.mellador.tiptoe.base.viewmodel.BaseClickViewModel value;
        /**
         * Returns null for a null handler, so a caller never gets a ClickHandler with nothing to
         * forward to.
         */
        public ClickHandler setHandler(com.mellador.tiptoe.base.viewmodel.BaseClickViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.dispatchClick(arg0);
        }
    }

    /**
     * Starts with every bit set; any non-zero value means the views need binding.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
