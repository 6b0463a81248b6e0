/*
 * Abstract holder for dialog_tip_off's close and submit buttons and a bindable TipOffViewModel;
 * DialogTipOffBindingImpl implements setViewModel and the binding pass. inflate and bind create
 * the instance through ViewDataBinding with the default component for this layout id, and the
 * result is cast to this type.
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
import com.mellador.tiptoe.ui.common.viewmodel.TipOffViewModel;

/**
 * Holds the views of dialog_tip_off and its TipOffViewModel; the Impl binds them.
 */
public abstract class DialogTipOffBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView btnClose;

    @NonNull
    public final android.widget.TextView btnSubmit;

    /**
     * Written through the subclass's setViewModel and may be null. With null, submit stays
     * disabled and neither button gets a listener.
     */
    @Bindable
    protected TipOffViewModel viewModel;

    /**
     * The Impl passes 1 here, a single observable slot for the committable flag.
     */
    protected DialogTipOffBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView btnClose, android.widget.TextView btnSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnSubmit = btnSubmit;
    }

    @Nullable
    public TipOffViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable TipOffViewModel viewModel);

    @NonNull
    public static DialogTipOffBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTipOffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DialogTipOffBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_tip_off, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogTipOffBinding bind(@NonNull View view) {
        // The layout id decides which binding class the base creates for this view.
        return (DialogTipOffBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_tip_off);
    }
}
