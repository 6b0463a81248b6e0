/*
 * Abstract view holder for activity_emoticon_detail. The inflate and bind factories build a
 * concrete binding from the layout resource through the default data binding component. The
 * constructor stores the save icon, the grid's RecyclerView and the included toolbar binding. The
 * subclass's setViewModel fills the viewModel field that getViewModel returns.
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
import com.mellador.tiptoe.ui.emoticon.detail.EmoticonDetailViewModel;

/**
 * Holds the views of activity_emoticon_detail and its EmoticonDetailViewModel.
 */
public abstract class ActivityEmoticonDetailBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivSave;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.mellador.tiptoe.databinding.ViewModelToolbarBinding toolbar;

    @Bindable
    protected EmoticonDetailViewModel viewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass may register. The views
     * arrive already located in the inflated layout.
     */
    protected ActivityEmoticonDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivSave, androidx.recyclerview.widget.RecyclerView recyclerView, com.mellador.tiptoe.databinding.ViewModelToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSave = ivSave;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Nullable
    public EmoticonDetailViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable EmoticonDetailViewModel viewModel);

    @NonNull
    public static ActivityEmoticonDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view comes back detached and gets no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEmoticonDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityEmoticonDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_emoticon_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEmoticonDetailBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_emoticon_detail; the layout id lets the
        // framework return the matching implementation.
        return (ActivityEmoticonDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_emoticon_detail);
    }
}
