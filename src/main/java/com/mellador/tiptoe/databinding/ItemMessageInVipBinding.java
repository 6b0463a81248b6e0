/*
 * Abstract data-binding base for the item_message_in_vip layout, exposing its membership card
 * LinearLayout and the bindable message view model, with static factories that inflate or wrap
 * that layout and return the concrete binding.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.ui.chat.vm.ItemAIMessageVM;

/**
 * Views of item_message_in_vip (membership card row) and its item view model.
 */
public abstract class ItemMessageInVipBinding extends ViewDataBinding {

    /**
     * Set through setVm so the subclass can request a rebind.
     */
    @Bindable
    protected ItemAIMessageVM vm;
    /**
     * Public so callers can reach the card view directly.
     */
    @NonNull
    public final LinearLayout membershipCard;

    /**
     * _localFieldCount tells the base how many observables the subclass may register.
     */
    protected ItemMessageInVipBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout membershipCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.membershipCard = membershipCard;
    }

    @Nullable
    public ItemAIMessageVM getVm() {
        return vm;
    }

    public abstract void setVm(@Nullable ItemAIMessageVM vm);

    @NonNull
    public static ItemMessageInVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the caller adds the root to a view hierarchy itself.
        return (ItemMessageInVipBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_message_in_vip, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMessageInVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemMessageInVipBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_message_in_vip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMessageInVipBinding bind(@NonNull View view) {
        // The cast holds because item_message_in_vip maps to a subclass of this type.
        return (ItemMessageInVipBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_message_in_vip);
    }
}
