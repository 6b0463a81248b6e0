/*
 * Declares the typed handle for activity_settings. It exposes two LinearLayout items, an action
 * TextView and the included toolbar's own ViewModelToolbarBinding as public final fields, plus a
 * bindable SettingsViewModel slot. The static inflate and bind methods go through ViewDataBinding
 * with the default binding component and this layout's id; the one-argument inflate delegates with
 * no parent and no attach. A subclass fills the fields through the protected constructor and
 * implements setViewModel.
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
import com.mellador.tiptoe.ui.settings.SettingsViewModel;

/**
 * Holds the views of activity_settings and its SettingsViewModel; the Impl binds them.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout firstItem;

    @NonNull
    public final android.widget.LinearLayout secondItem;

    @NonNull
    public final android.widget.TextView actionText;

    /**
     * This is a nested binding for the included toolbar layout, not a View; the toolbar's own
     * views and view model are reached through it.
     */
    @NonNull
    public final com.mellador.tiptoe.databinding.ViewModelToolbarBinding toolbar;

    @Bindable
    protected SettingsViewModel viewModel;

    /**
     * localFieldCount is the number of observable slots the subclass registers.
     */
    protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout firstItem, android.widget.LinearLayout secondItem, android.widget.TextView actionText, com.mellador.tiptoe.databinding.ViewModelToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.actionText = actionText;
        this.toolbar = toolbar;
    }

    @Nullable
    public SettingsViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivitySettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view of this layout rather than inflating a new one.
     */
    public static ActivitySettingsBinding bind(@NonNull View view) {
        return (ActivitySettingsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_settings);
    }
}
