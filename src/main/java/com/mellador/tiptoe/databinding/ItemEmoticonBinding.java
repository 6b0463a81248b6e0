/*
 * Declares the bound item for an emoticon-set row and three ways to get a binding for it: inflate
 * the layout with no parent, inflate into a parent, or wrap a view already inflated from
 * item_emoticon. Each path goes through the default binding component. Refreshing the views when
 * the item changes is left to the subclass's setItem.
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
import com.mellador.tiptoe.ui.emoticon.ItemEmoticonVM;

/**
 * Holds the views of item_emoticon, one emoticon set with its first images.
 */
public abstract class ItemEmoticonBinding extends ViewDataBinding {

    @Bindable
    protected ItemEmoticonVM item;

    protected ItemEmoticonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public ItemEmoticonVM getItem() {
        return item;
    }

    public abstract void setItem(@Nullable ItemEmoticonVM item);

    @NonNull
    public static ItemEmoticonBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the row is built detached and takes no layout params
        // from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEmoticonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemEmoticonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_emoticon, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemEmoticonBinding bind(@NonNull View view) {
        return (ItemEmoticonBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_emoticon);
    }
}
