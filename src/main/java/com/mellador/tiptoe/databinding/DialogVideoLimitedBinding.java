/*
 * Abstract data-binding base for the dialog_video_limited layout. It stores the two button views
 * that a concrete subclass passes to its constructor, and it holds the bindable EmptyViewModel
 * slot. Its static inflate and bind methods get that subclass through the library's default
 * component. Writes to the view model go through the abstract setViewModel, which
 * DialogVideoLimitedBindingImpl implements to schedule a rebind.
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
import android.view.View;
import com.mellador.tiptoe.base.viewmodel.EmptyViewModel;

/**
 * Holds the buttons of dialog_video_limited (daily unlock limit reached, go VIP).
 */
public abstract class DialogVideoLimitedBinding extends ViewDataBinding {
    @NonNull
    public final View btnClose;

    @NonNull
    public final View btnVip;

    /**
     * Read by the subclass's executeBindings; change it only through setViewModel so the change is
     * flagged and rebound.
     */
    @Bindable
    protected EmptyViewModel viewModel;

    protected DialogVideoLimitedBinding(Object _bindingComponent, View _root, int _localFieldCount, View btnClose, View btnVip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnVip = btnVip;
    }

    @Nullable
    public EmptyViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable EmptyViewModel viewModel);

    @NonNull
    public static DialogVideoLimitedBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached binding with no parent, so the caller must add getRoot() to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVideoLimitedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DialogVideoLimitedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_video_limited, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogVideoLimitedBinding bind(@NonNull View view) {
        return (DialogVideoLimitedBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_video_limited);
    }
}
