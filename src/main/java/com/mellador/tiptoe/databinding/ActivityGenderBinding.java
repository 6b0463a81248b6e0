/*
 * Abstract view holder for activity_gender. It keeps the commit button, the included toolbar
 * binding and the GenderViewModel field. Its static inflate and bind methods load the layout
 * through the default data binding component and return the concrete implementation.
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
import com.mellador.tiptoe.ui.user.gender.GenderViewModel;

/**
 * Holds the views of activity_gender and its GenderViewModel; the Impl binds them.
 */
public abstract class ActivityGenderBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView btnCommit;

    @NonNull
    public final com.mellador.tiptoe.databinding.ViewModelToolbarBinding toolbar;

    @Bindable
    protected GenderViewModel viewModel;

    /**
     * Stores the views that the subclass has already located; the two option rows are kept only by
     * the subclass.
     */
    protected ActivityGenderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnCommit, com.mellador.tiptoe.databinding.ViewModelToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCommit = btnCommit;
        this.toolbar = toolbar;
    }

    @Nullable
    public GenderViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable GenderViewModel viewModel);

    @NonNull
    public static ActivityGenderBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached hierarchy, with no parent and nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityGenderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_gender, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGenderBinding bind(@NonNull View view) {
        // Binds a view already inflated from activity_gender; the layout id selects the matching
        // implementation.
        return (ActivityGenderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_gender);
    }
}
