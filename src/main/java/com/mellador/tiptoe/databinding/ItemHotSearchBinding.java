/*
 * Abstract data-binding base for a search-word chip layout: it exposes the chip's TextView and the
 * bindable item view model, and its static inflate and bind factories return the concrete binding
 * for item_hot_search built with the default DataBindingComponent.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.ui.search.ItemHotSearchVM;

/**
 * Views of item_hot_search (a hot or history search chip) and its item view model.
 */
public abstract class ItemHotSearchBinding extends ViewDataBinding {

    /**
     * Read by subclasses when binding and handling clicks; change it through setItem so a rebind
     * is scheduled.
     */
    @Bindable
    protected ItemHotSearchVM item;
    @NonNull
    public final TextView tvWords;

    /**
     * _localFieldCount is the number of observables the subclass may register.
     */
    protected ItemHotSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvWords) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvWords = tvWords;
    }

    @Nullable
    public ItemHotSearchVM getItem() {
        return item;
    }

    public abstract void setItem(@Nullable ItemHotSearchVM item);

    @NonNull
    public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast holds because this layout id maps to a subclass of this type.
        return (ItemHotSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_hot_search, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemHotSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_hot_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated item_hot_search view instead of inflating a new one.
     */
    public static ItemHotSearchBinding bind(@NonNull View view) {
        return (ItemHotSearchBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_hot_search);
    }
}
