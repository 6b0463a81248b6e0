/*
 * Abstract base for item_tip_off: it keeps the TipOffItemViewModel in a protected bindable field
 * and leaves setItem to a subclass. Its static factories inflate or bind that layout with the
 * default DataBindingComponent.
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
import com.mellador.tiptoe.ui.common.viewmodel.TipOffItemViewModel;

/**
 * Holds the view of item_tip_off, one tip-off reason row.
 */
public abstract class ItemTipOffBinding extends ViewDataBinding {

    @Bindable
    protected TipOffItemViewModel item;

    protected ItemTipOffBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public TipOffItemViewModel getItem() {
        return item;
    }

    public abstract void setItem(@Nullable TipOffItemViewModel item);

    @NonNull
    public static ItemTipOffBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToRoot false, so the caller adds the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTipOffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast relies on the data binding mapper returning a subclass of this type for
        // item_tip_off.
        return (ItemTipOffBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_tip_off, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTipOffBinding bind(@NonNull View view) {
        return (ItemTipOffBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_tip_off);
    }
}
