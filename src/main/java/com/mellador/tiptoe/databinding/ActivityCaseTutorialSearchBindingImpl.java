/*
 * Binds the case tutorial search screen to a CaseTutorialSearchViewModel. The binding itself
 * listens to the back and search views and hands each tap to the view model's click model. Each
 * rebind reads the view model's empty flag and adapter. A single dirty bit stands for everything,
 * so any change of view model or empty flag reruns all of executeBindings. The empty flag is
 * watched through observable slot 0, which routes its changes back into onFieldChange.
 */
package com.mellador.tiptoe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.base.viewmodel.BaseClickViewModel;
import com.mellador.tiptoe.ui.article.search.CaseTutorialSearchViewModel;

/**
 * Back and search taps go to the view model's click handler; the results list takes the view
 * model's adapter and the "nothing found" text follows its empty flag.
 */
public class ActivityCaseTutorialSearchBindingImpl extends ActivityCaseTutorialSearchBinding implements View.OnClickListener {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // etSearch has no binding tag, so mapBindings finds it by id and puts it in slot 5 of the
        // six-slot array; slots 0 to 4 come from tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mellador.tiptoe.R.id.etSearch, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivityCaseTutorialSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ActivityCaseTutorialSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.btnSearch.setTag(null);
        this.ivBack.setTag(null);
        this.rvResults.setTag(null);
        // The binding is the listener for both clickable views, so onClick receives whichever view
        // was tapped and passes it on.
        this.btnSearch.setOnClickListener(this);
        this.ivBack.setOnClickListener(this);
        setRootTag(root);
        // Overwrites the all-ones starting value of mDirtyFlags with a single bit and queues the
        // first rebind.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((CaseTutorialSearchViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CaseTutorialSearchViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change of slot 0, the empty flag, marks the binding dirty. For
        // example, empty.set(true) arrives as slot 0, field 0, and the next pass shows the message
        // view.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the view model is read, so a change that lands during
            // this pass sets them again and causes one more pass.
            mDirtyFlags = 0;
        }
        CaseTutorialSearchViewModel viewModel = this.viewModel;
        ObservableBoolean empty = viewModel == null ? null : viewModel.getEmpty();
        // Passing null when there is no view model drops the earlier observation, so a previous
        // view model's flag no longer triggers rebinds.
        updateRegistration(0, empty);
        // The view is hidden when the flag is false and also when there is no view model.
        this.mboundView4.setVisibility(empty != null && empty.get() ? View.VISIBLE : View.GONE);
        this.rvResults.setAdapter(viewModel == null ? null : viewModel.getAdapter());
    }

    @Override
    public void onClick(View view) {
        CaseTutorialSearchViewModel viewModel = this.viewModel;
        BaseClickViewModel click = viewModel == null ? null : viewModel.getClickViewModel();
        // With no view model or no click model, the tap is ignored.
        if (click != null) {
            click.dispatchClick(view);
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
