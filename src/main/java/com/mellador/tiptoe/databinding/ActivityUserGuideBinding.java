/*
 * Declares the typed handle for activity_user_guide: the included toolbar's nested
 * ViewModelToolbarBinding and a bindable UserGuideViewModel slot. The static inflate and bind
 * methods go through ViewDataBinding with the default binding component and this layout's id; the
 * one-argument inflate delegates with no parent and no attach. The subclass fills the toolbar
 * through the protected constructor and implements setViewModel.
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
import com.mellador.tiptoe.ui.settings.help.UserGuideViewModel;

/**
 * Holds the views of activity_user_guide and its UserGuideViewModel.
 */
public abstract class ActivityUserGuideBinding extends ViewDataBinding {

    /**
     * A nested binding for the included toolbar layout, not a View.
     */
    @NonNull
    public final com.mellador.tiptoe.databinding.ViewModelToolbarBinding toolbar;

    @Bindable
    protected UserGuideViewModel viewModel;

    protected ActivityUserGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, com.mellador.tiptoe.databinding.ViewModelToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

    @Nullable
    public UserGuideViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable UserGuideViewModel viewModel);

    @NonNull
    public static ActivityUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityUserGuideBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_guide, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view of this layout instead of inflating one.
     */
    public static ActivityUserGuideBinding bind(@NonNull View view) {
        return (ActivityUserGuideBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_user_guide);
    }
}
