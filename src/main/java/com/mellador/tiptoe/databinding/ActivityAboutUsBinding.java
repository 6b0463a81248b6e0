/*
 * Abstract data-binding class for the activity_about_us layout. It keeps the record-code text view
 * and the included toolbar binding public, holds the AboutUsViewModel variable, and leaves setting
 * that variable to the concrete subclass. The static inflate and bind methods go through the
 * default binding component and cast the result to this type.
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
import com.mellador.tiptoe.ui.settings.about.AboutUsViewModel;

/**
 * Holds the views of activity_about_us and its AboutUsViewModel; the Impl binds them.
 */
public abstract class ActivityAboutUsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView recordCodeView;

    @NonNull
    public final com.mellador.tiptoe.databinding.ViewModelToolbarBinding toolbar;

    /**
     * Read through getViewModel; written only by the subclass's setViewModel, which also marks the
     * views for a rebind.
     */
    @Bindable
    protected AboutUsViewModel viewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass watches; the views arrive
     * already found in the layout.
     */
    protected ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView recordCodeView, com.mellador.tiptoe.databinding.ViewModelToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recordCodeView = recordCodeView;
        this.toolbar = toolbar;
    }

    @Nullable
    public AboutUsViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable AboutUsViewModel viewModel);

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and not attached, so the caller adds the root view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityAboutUsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAboutUsBinding bind(@NonNull View view) {
        return (ActivityAboutUsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_about_us);
    }
}
