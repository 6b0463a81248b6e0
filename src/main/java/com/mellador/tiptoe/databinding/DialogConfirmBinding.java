/*
 * Declares the typed handle for dialog_confirm: the close icon, the confirm, content and title
 * texts, and the bindable EmptyViewModel slot. inflate and bind go through DataBindingUtil, which
 * picks the binding class for the layout. DialogConfirmBindingImpl supplies setViewModel and
 * routes the clicks of close and confirm.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.R;
import com.mellador.tiptoe.base.viewmodel.EmptyViewModel;

/**
 * Base binding for dialog_confirm: title, content, confirm and close.
 */
public abstract class DialogConfirmBinding extends ViewDataBinding {

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView title;

    /**
     * There is no getter here; only the implementation reads it, when it binds the click
     * listeners.
     */
    @Bindable
    protected EmptyViewModel viewModel;

    protected DialogConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView close, TextView confirm,
                                   TextView content, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.confirm = confirm;
        this.content = content;
        this.title = title;
    }

    /**
     * Abstract here; the implementation stores the value and marks the bindings dirty.
     */
    public abstract void setViewModel(@Nullable EmptyViewModel viewModel);

    @NonNull
    public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // DataBindingUtil.inflate infers the return type, so no explicit cast is written.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_confirm, null, false);
    }

    @NonNull
    public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_confirm, root, attachToRoot);
    }

    public static DialogConfirmBinding bind(@NonNull View view) {
        // No layout id is passed here; DataBindingUtil works it out from the view itself.
        return DataBindingUtil.bind(view);
    }
}
