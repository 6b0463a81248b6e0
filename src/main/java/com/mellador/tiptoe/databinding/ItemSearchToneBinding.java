/*
 * Abstract base for item_search_tone: it holds the tone TextView and the ItemSearchToneVM, and
 * leaves setItem to a subclass. Its static factories inflate or bind that layout through
 * ViewDataBinding with the default DataBindingComponent, casting the result.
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
import com.mellador.tiptoe.ui.search.ItemSearchToneVM;

/**
 * Views of item_search_tone (a tone chip on the search page) and its item view model.
 */
public abstract class ItemSearchToneBinding extends ViewDataBinding {

    @Bindable
    protected ItemSearchToneVM item;
    /**
     * Final and set once by the constructor from the subclass's bindings array.
     */
    @NonNull
    public final TextView tvTone;

    protected ItemSearchToneBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTone = tvTone;
    }

    @Nullable
    public ItemSearchToneVM getItem() {
        return item;
    }

    public abstract void setItem(@Nullable ItemSearchToneVM item);

    @NonNull
    public static ItemSearchToneBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller places the root.
        return (ItemSearchToneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_tone, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchToneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemSearchToneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_tone, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSearchToneBinding bind(@NonNull View view) {
        // Expects a view inflated from item_search_tone; the result is cast to this type.
        return (ItemSearchToneBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_search_tone);
    }
}
