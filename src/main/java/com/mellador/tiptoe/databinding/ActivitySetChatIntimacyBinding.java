/*
 * Declares the typed handle for activity_set_chat_intimacy, exposing the intimacy progress bar and
 * seekbar as public final fields along with a bindable IntimacyViewModel slot. Both inflate
 * methods and bind go through ViewDataBinding with the default binding component and this layout's
 * id; the one-argument inflate delegates with no parent and no attach. The concrete subclass
 * supplies the views through the protected constructor and implements setViewModel.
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
import com.mellador.tiptoe.ui.intimacy.IntimacyViewModel;

/**
 * Holds the views of activity_set_chat_intimacy and its IntimacyViewModel; the Impl binds them.
 */
public abstract class ActivitySetChatIntimacyBinding extends ViewDataBinding {

    @NonNull
    public final com.mellador.tiptoe.widget.IntimacyProgressBar intimacyProgressBar;

    @NonNull
    public final com.mellador.tiptoe.widget.IntimacySeekbar intimacySeekbar;

    /**
     * Null until setViewModel runs; getViewModel returns it as is.
     */
    @Bindable
    protected IntimacyViewModel viewModel;

    /**
     * localFieldCount is the number of observable slots the subclass registers; the widget
     * arguments come from its mapped bindings array.
     */
    protected ActivitySetChatIntimacyBinding(Object _bindingComponent, View _root, int _localFieldCount, com.mellador.tiptoe.widget.IntimacyProgressBar intimacyProgressBar, com.mellador.tiptoe.widget.IntimacySeekbar intimacySeekbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.intimacyProgressBar = intimacyProgressBar;
        this.intimacySeekbar = intimacySeekbar;
    }

    @Nullable
    public IntimacyViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable IntimacyViewModel viewModel);

    @NonNull
    public static ActivitySetChatIntimacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetChatIntimacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivitySetChatIntimacyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_set_chat_intimacy, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Attaches a binding to an already inflated view of this layout instead of inflating a new
     * one.
     */
    public static ActivitySetChatIntimacyBinding bind(@NonNull View view) {
        return (ActivitySetChatIntimacyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_set_chat_intimacy);
    }
}
