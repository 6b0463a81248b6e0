/*
 * Declares typed handles for the emoticon screen: the search box, the result list, the included
 * toolbar binding and the view model slot. Obtain it with inflate or bind, then set the view model
 * so the subclass can bind it.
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
import com.mellador.tiptoe.ui.emoticon.EmoticonViewModel;

/**
 * Holds the views of activity_emoticon and its EmoticonViewModel; the Impl binds them.
 */
public abstract class ActivityEmoticonBinding extends ViewDataBinding {

    /**
     * The subclass keeps this box in step with the view model's keyword in both directions.
     */
    @NonNull
    public final android.widget.EditText etSearch;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Binding of the included view_model_toolbar layout.
     */
    @NonNull
    public final com.mellador.tiptoe.databinding.ViewModelToolbarBinding toolbar;

    /**
     * Backs getViewModel and is replaced only through setViewModel.
     */
    @Bindable
    protected EmoticonViewModel viewModel;

    /**
     * _localFieldCount is the number of observable slots the base class allocates.
     */
    protected ActivityEmoticonBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etSearch, androidx.recyclerview.widget.RecyclerView recyclerView, com.mellador.tiptoe.databinding.ViewModelToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Nullable
    public EmoticonViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable EmoticonViewModel viewModel);

    @NonNull
    public static ActivityEmoticonBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and attachToRoot false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEmoticonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityEmoticonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_emoticon, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEmoticonBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_emoticon.
        return (ActivityEmoticonBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_emoticon);
    }
}
