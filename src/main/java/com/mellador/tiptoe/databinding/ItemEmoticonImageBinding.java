/*
 * Declares the bound item for a single-image row, typed as the general list item model so any such
 * item can be set. It also offers the inflate and bind entry points through the default binding
 * component. Refreshing the view is left to the subclass's setItem.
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
import com.mellador.tiptoe.common.rv.BaseItemViewModel;

/**
 * Holds the view of item_emoticon_image, one image of a set.
 */
public abstract class ItemEmoticonImageBinding extends ViewDataBinding {

    @Bindable
    protected BaseItemViewModel item;

    protected ItemEmoticonImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public BaseItemViewModel getItem() {
        return item;
    }

    public abstract void setItem(@Nullable BaseItemViewModel item);

    @NonNull
    public static ItemEmoticonImageBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attach builds the row detached, with no parent layout params
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEmoticonImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemEmoticonImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_emoticon_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemEmoticonImageBinding bind(@NonNull View view) {
        // Wraps a view that was inflated from item_emoticon_image; the layout id tells the binder
        // which binding class to build.
        return (ItemEmoticonImageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_emoticon_image);
    }
}
