/*
 * Abstract data-binding base for the item_message_tone_tips layout: it keeps the tips TextView and
 * the bindable message view model, and its static factories inflate that layout or wrap an
 * inflated one, returning the concrete binding built with the default DataBindingComponent.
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
import com.mellador.tiptoe.ui.chat.vm.ItemAIMessageVM;

/**
 * Views of item_message_tone_tips (tip row) and its item view model.
 */
public abstract class ItemMessageToneTipsBinding extends ViewDataBinding {

    /**
     * setVm is abstract, so the subclass decides how a new value is applied and rebound.
     */
    @Bindable
    protected ItemAIMessageVM vm;
    @NonNull
    public final TextView tipsText;

    /**
     * _localFieldCount is the number of observables the subclass may register.
     */
    protected ItemMessageToneTipsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tipsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tipsText = tipsText;
    }

    @Nullable
    public ItemAIMessageVM getVm() {
        return vm;
    }

    public abstract void setVm(@Nullable ItemAIMessageVM vm);

    @NonNull
    public static ItemMessageToneTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching; the caller places the root.
        return (ItemMessageToneTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_message_tone_tips, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMessageToneTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root, when given, supplies layout parameters; the view is added to it only if
        // attachToRoot is true.
        return (ItemMessageToneTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_message_tone_tips, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMessageToneTipsBinding bind(@NonNull View view) {
        // The cast holds because this layout id maps to a subclass of this type.
        return (ItemMessageToneTipsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_message_tone_tips);
    }
}
