/*
 * Abstract typed binding for the download emoticon dialog layout. It exposes the close image and
 * download text button as final fields and holds the DownloadEmoticonViewModel.
 * DialogDownloadEmoticonBindingImpl binds the emoticon image and both click listeners.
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
import com.mellador.tiptoe.ui.emoticon.download.DownloadEmoticonViewModel;

/**
 * Holds the views of dialog_download_emoticon and its DownloadEmoticonViewModel.
 */
public abstract class DialogDownloadEmoticonBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView btnClose;

    @NonNull
    public final android.widget.TextView btnDownload;

    /**
     * Assigned through setViewModel; the subclass reads the emoticon and the click handler from it
     * on each pass.
     */
    @Bindable
    protected DownloadEmoticonViewModel viewModel;

    /**
     * The two views arrive from the subclass, already cast from its bindings array.
     */
    protected DialogDownloadEmoticonBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView btnClose, android.widget.TextView btnDownload) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnDownload = btnDownload;
    }

    @Nullable
    public DownloadEmoticonViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable DownloadEmoticonViewModel viewModel);

    @NonNull
    public static DialogDownloadEmoticonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the result.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDownloadEmoticonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast relies on the data binding mapper returning this type for
        // dialog_download_emoticon.
        return (DialogDownloadEmoticonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_download_emoticon, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogDownloadEmoticonBinding bind(@NonNull View view) {
        // Wraps a view of this layout that is already inflated instead of creating a new one.
        return (DialogDownloadEmoticonBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_download_emoticon);
    }
}
