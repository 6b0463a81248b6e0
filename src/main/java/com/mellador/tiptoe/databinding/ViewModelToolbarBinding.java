/*
 * Declares the typed handle on the inflated view_model_toolbar layout. The back icon, the divider
 * and the title text are exposed as final views, and a subclass holds the ToolbarViewModel and
 * pushes its values into them. Callers get an instance through one of the inflate overloads or
 * through bind, and each of these goes through DataBindingUtil, which picks the concrete binding
 * class for the layout.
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
import com.mellador.tiptoe.base.viewmodel.ToolbarViewModel;

/**
 * Base binding for view_model_toolbar, the title bar pages include with a ToolbarViewModel.
 */
public abstract class ViewModelToolbarBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    @Bindable
    protected ToolbarViewModel viewModel;

    protected ViewModelToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backIcon, View divider,
                                      TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.divider = divider;
        this.titleText = titleText;
    }

    /**
     * Implementations store the model and schedule a rebind. Passing null resets every bound value
     * to its default.
     */
    public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

    @Nullable
    public ToolbarViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ViewModelToolbarBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_model_toolbar, root, attachToRoot);
    }

    @NonNull
    public static ViewModelToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, so the caller must add the returned root view to a
        // parent itself.
        return DataBindingUtil.inflate(inflater, R.layout.view_model_toolbar, null, false);
    }

    public static ViewModelToolbarBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
