/*
 * Declares the data-binding type for dialog_reward_ad with its ad, close and VIP buttons and a
 * bindable EmptyViewModel; a subclass sets the model and wires the clicks. inflate and bind go
 * through ViewDataBinding, which creates the subclass for this layout, and the results are cast to
 * this type.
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
 * Holds the buttons of dialog_reward_ad (watch an ad or become VIP).
 */
public abstract class DialogRewardAdBinding extends ViewDataBinding {
    @NonNull
    public final View btnAd;

    @NonNull
    public final View btnClose;

    @NonNull
    public final View btnVip;

    /**
     * Null until setViewModel runs; getViewModel returns this field unchanged.
     */
    @Bindable
    protected EmptyViewModel viewModel;

    protected DialogRewardAdBinding(Object _bindingComponent, View _root, int _localFieldCount, View btnAd, View btnClose, View btnVip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAd = btnAd;
        this.btnClose = btnClose;
        this.btnVip = btnVip;
    }

    @Nullable
    public EmptyViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable EmptyViewModel viewModel);

    @NonNull
    public static DialogRewardAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRewardAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DialogRewardAdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_reward_ad, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogRewardAdBinding bind(@NonNull View view) {
        // Binds a view already inflated from dialog_reward_ad, using the default binding
        // component.
        return (DialogRewardAdBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_reward_ad);
    }
}
