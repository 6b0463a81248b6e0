/*
 * Binds the emoticon screen to an EmoticonViewModel and keeps the search box and the keyword
 * LiveData in step in both directions. executeBindings pushes the keyword into the box when the
 * two differ, and a text watcher added once pushes typed text back into the LiveData. The equality
 * checks on each side stop the two from feeding each other without end. Each rebind also wires the
 * clear button, sets the list's adapter and passes the toolbar view model down.
 */
package com.mellador.tiptoe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.ui.emoticon.EmoticonViewModel;

/**
 * The search box and the keyword follow each other; the list shows the view model's sets. All dirty bits mean one thing here: rebind every view.
 */
public class ActivityEmoticonBindingImpl extends ActivityEmoticonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // view_model_toolbar is included at the root into slot 4; the clear button, search box and
        // list take slots 1 to 3.
        sIncludes.setIncludes(0, new String[] {"view_model_toolbar"}, new int[] {4}, new int[] {com.mellador.tiptoe.R.layout.view_model_toolbar});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.ImageView btnClear;
    private ClickHandler mClickHandler;
    private android.text.TextWatcher mKeywordWatcher;

    public ActivityEmoticonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityEmoticonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.mellador.tiptoe.databinding.ViewModelToolbarBinding) bindings[4]);
        this.etSearch.setTag(null);
        this.recyclerView.setTag(null);
        this.btnClear = (android.widget.ImageView) bindings[1];
        this.btnClear.setTag(null);
        // Registers the toolbar as a child binding driven from this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // A full refresh covers the toolbar too.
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
        // Pending toolbar work alone reports true.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((EmoticonViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable EmoticonViewModel value) {
        this.viewModel = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner matters here as well, because the keyword LiveData in slot 0 is only observed
        // while a lifecycle owner is set.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /** A whole-value change (field id 0) of any observed slot rebinds. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Keyword LiveData changes arrive here as slot 0, field 0 and mark the binding
                // dirty.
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
        if (dirtyFlags == 0) {
            // Nothing is dirty here, but the toolbar may still have changes to run.
            executeBindingsOn(toolbar);
            return;
        }
        EmoticonViewModel viewModel = this.viewModel;
        ClickHandler clickHandler = null;
        if (viewModel != null && viewModel.getClickViewModel() != null) {
            // One ClickHandler is made on first need and reused. Without a view model or click
            // model, clickHandler stays null and the clear button gets a null listener.
            clickHandler = (mClickHandler == null ? (mClickHandler = new ClickHandler()) : mClickHandler).setHandler(viewModel.getClickViewModel());
        }

        String keyword = null;
        if (viewModel != null) {
            // Observes the keyword LiveData in slot 0 so each new value causes a rebind.
            updateLiveDataRegistration(0, viewModel.getKeyword());
            keyword = viewModel.getKeyword().getValue();
            if (this.recyclerView.getAdapter() != viewModel.getAdapter()) {
                this.recyclerView.setAdapter(viewModel.getAdapter());
            }
        }
        String shown = this.etSearch.getText().toString();
        // The text is written only when it differs, so the box is not reset while the user types.
        // For example, after typing "cat" the watcher stores "cat", the rebind reads "cat", finds
        // it equal to the box and skips setText. A null keyword leaves the box as it is.
        if (keyword != null && !keyword.equals(shown)) {
            this.etSearch.setText(keyword);
        }
        // The watcher is added on the first dirty pass only, so later rebinds never attach a
        // second one.
        if (mKeywordWatcher == null) {
            mKeywordWatcher = new android.text.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(android.text.Editable s) {
                    // Reads the current view model on each change, so the watcher follows later
                    // setViewModel calls and does nothing while there is none.
                    com.mellador.tiptoe.ui.emoticon.EmoticonViewModel vm = ActivityEmoticonBindingImpl.this.viewModel;
                    // Skipping equal values stops the setText done in executeBindings from writing
                    // the same keyword back and triggering another rebind.
                    if (vm != null && !s.toString().equals(vm.getKeyword().getValue())) {
                        vm.getKeyword().setValue(s.toString());
                    }
                }
            };
            this.etSearch.addTextChangedListener(mKeywordWatcher);
        }
        BindingAdaptersKt.setOnClickListener(this.btnClear, clickHandler);
        this.toolbar.setViewModel(viewModel == null ? null : viewModel.getMToolbarVM());
        // Runs the toolbar's pending work now, after its view model was set above.
        executeBindingsOn(toolbar);
    }

    /** Forwards clicks to the view model's click handler, which calls the page. */
    public static class ClickHandler implements View.OnClickListener {
        private com.mellador.tiptoe.base.viewmodel.BaseClickViewModel value;
        public ClickHandler setHandler(com.mellador.tiptoe.base.viewmodel.BaseClickViewModel value) {
            this.value = value;
            // A null model returns no handler, so the caller leaves the button without a listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // executeBindings only gives setHandler a non-null model, so value is set by the time
            // a tap comes.
            this.value.dispatchClick(arg0);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
