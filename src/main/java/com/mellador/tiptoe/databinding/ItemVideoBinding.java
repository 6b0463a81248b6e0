/*
 * Abstract base for item_video: it exposes the cover ImageView and title TextView as final fields
 * and keeps the ItemVideoVM in a bindable field for a subclass's setItem. Its static factories
 * inflate or bind the layout with the default DataBindingComponent.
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
import android.widget.ImageView;
import android.widget.TextView;
import com.mellador.tiptoe.ui.video.list.ItemVideoVM;

/**
 * One cover of a video list row (item_video) bound to its ItemVideoVM.
 */
public abstract class ItemVideoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvTitle;

    @Bindable
    protected ItemVideoVM item;

    /**
     * Views arrive in the order the subclass reads them from its bindings array; swapping them
     * would put the cover and title fields on the wrong views.
     */
    protected ItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCover, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
    }

    @Nullable
    public ItemVideoVM getItem() {
        return item;
    }

    public abstract void setItem(@Nullable ItemVideoVM item);

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form: no parent and not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemVideoBinding bind(@NonNull View view) {
        // Expects a view inflated from item_video; the result is cast to this type.
        return (ItemVideoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_video);
    }
}
