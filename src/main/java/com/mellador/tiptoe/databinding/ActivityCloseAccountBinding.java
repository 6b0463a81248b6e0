/*
 * Declares typed handles for the close account screen: its button, the included toolbar's own
 * binding, and the view model slot. Instances come from inflate or bind, and the view model is
 * supplied through setViewModel.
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
import com.mellador.tiptoe.ui.settings.close.CloseAccountViewModel;

/**
 * Holds the views of activity_close_account and its CloseAccountViewModel; the Impl binds them.
 */
public abstract class ActivityCloseAccountBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView closeAccountButton;

    /**
     * A nested binding for the included view_model_toolbar layout, not a plain view; the outer
     * binding rebinds it.
     */
    @NonNull
    public final com.mellador.tiptoe.databinding.ViewModelToolbarBinding toolbar;

    /**
     * Returned by getViewModel and replaced only through the subclass's setViewModel.
     */
    @Bindable
    protected CloseAccountViewModel viewModel;

    /**
     * _localFieldCount is the number of observable slots the base class reserves for this binding.
     */
    protected ActivityCloseAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView closeAccountButton, com.mellador.tiptoe.databinding.ViewModelToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeAccountButton = closeAccountButton;
        this.toolbar = toolbar;
    }

    @Nullable
    public CloseAccountViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable CloseAccountViewModel viewModel);

    @NonNull
    public static ActivityCloseAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent with attachToRoot false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCloseAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityCloseAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_close_account, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCloseAccountBinding bind(@NonNull View view) {
        // Attaches to a view already inflated from activity_close_account.
        return (ActivityCloseAccountBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_close_account);
    }
}
