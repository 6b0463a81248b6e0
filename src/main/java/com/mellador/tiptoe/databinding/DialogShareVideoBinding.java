/*
 * Abstract holder for dialog_share_video's three text buttons and a bindable ShareVideoViewModel;
 * DialogShareVideoBindingImpl supplies setViewModel and the work of binding. The static inflate
 * and bind methods go through ViewDataBinding with the default component, which chooses the
 * concrete class for the layout id, and the result is cast to this type.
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
import com.mellador.tiptoe.ui.video.share.ShareVideoViewModel;

/**
 * Holds the views of dialog_share_video and its ShareVideoViewModel.
 */
public abstract class DialogShareVideoBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView btnClose;

    @NonNull
    public final android.widget.TextView btnPyq;

    @NonNull
    public final android.widget.TextView btnWx;

    /**
     * Written only through the subclass's setViewModel. It may be null, and then executeBindings
     * hides the spinner and gives the buttons no listener.
     */
    @Bindable
    protected ShareVideoViewModel viewModel;

    /**
     * _localFieldCount tells the base how many observable slots to track; the Impl passes 1, for
     * the loading flag.
     */
    protected DialogShareVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnClose, android.widget.TextView btnPyq, android.widget.TextView btnWx) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnPyq = btnPyq;
        this.btnWx = btnWx;
    }

    @Nullable
    public ShareVideoViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable ShareVideoViewModel viewModel);

    @NonNull
    public static DialogShareVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShareVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DialogShareVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_share_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogShareVideoBinding bind(@NonNull View view) {
        // The layout id tells the base which binding class to create for this view.
        return (DialogShareVideoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_share_video);
    }
}
