/*
 * Declares typed handles for the curiosity test screen: a list, the swipe refresh container around
 * it, the included toolbar's binding and the view model slot. Callers obtain it through inflate or
 * bind and then set the view model, and the concrete subclass does the binding.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.R;
import com.mellador.tiptoe.ui.curiositytest.CuriosityTestViewModel;

/**
 * Holds the views of activity_curiosity_test and its CuriosityTestViewModel; the Impl binds them.
 */
public abstract class ActivityCuriosityTestBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * The subclass drives its refreshing indicator from the view model.
     */
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    /**
     * Nested binding of the included view_model_toolbar layout.
     */
    @NonNull
    public final com.mellador.tiptoe.databinding.ViewModelToolbarBinding toolbar;

    /**
     * Exposed by getViewModel and set only through the subclass's setViewModel.
     */
    @Bindable
    protected CuriosityTestViewModel viewModel;

    /**
     * _localFieldCount sets how many observable slots the base class keeps for this binding.
     */
    protected ActivityCuriosityTestBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, com.mellador.tiptoe.databinding.ViewModelToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    @Nullable
    public CuriosityTestViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable CuriosityTestViewModel viewModel);

    @NonNull
    public static ActivityCuriosityTestBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToRoot false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCuriosityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityCuriosityTestBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_curiosity_test, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCuriosityTestBinding bind(@NonNull View view) {
        // Binds to a view already inflated from activity_curiosity_test.
        return (ActivityCuriosityTestBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_curiosity_test);
    }
}
