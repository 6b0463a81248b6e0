/*
 * Abstract data-binding base for item_curiosity_test that carries only the bindable item; the
 * views are private fields of the subclass. The static inflate overloads and bind build the
 * binding that the default component maps to this layout and cast it to this type.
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
import com.mellador.tiptoe.ui.curiositytest.ItemCuriosityTestVM;

/**
 * Holds the views of item_curiosity_test, one AI tool.
 */
public abstract class ItemCuriosityTestBinding extends ViewDataBinding {

    @Bindable
    protected ItemCuriosityTestVM item;

    /**
     * _localFieldCount is the number of observable slots; the subclass uses one.
     */
    protected ItemCuriosityTestBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public ItemCuriosityTestVM getItem() {
        return item;
    }

    public abstract void setItem(@Nullable ItemCuriosityTestVM item);

    @NonNull
    public static ItemCuriosityTestBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a root with no parent and not attached; the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCuriosityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemCuriosityTestBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_curiosity_test, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCuriosityTestBinding bind(@NonNull View view) {
        // The view passed in must be the root of an inflated item_curiosity_test.
        return (ItemCuriosityTestBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_curiosity_test);
    }
}
