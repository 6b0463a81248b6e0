/*
 * Abstract data-binding base for the outgoing message layout, holding its message TextView, its
 * reply-again TextView and the bindable message view model, with static factories that inflate
 * item_message_out or bind an existing view and return the concrete binding.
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
 * Views of item_message_out (outgoing chat bubble) and its item view model.
 */
public abstract class ItemMessageOutBinding extends ViewDataBinding {

    /**
     * Written through setVm so a rebind follows.
     */
    @Bindable
    protected ItemAIMessageVM vm;
    @NonNull
    public final TextView messageContent;
    @NonNull
    public final TextView replyAgainButton;

    /**
     * Subclasses pass the two views looked up from the layout; _localFieldCount is the number of
     * observables they may register.
     */
    protected ItemMessageOutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView messageContent, TextView replyAgainButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageContent = messageContent;
        this.replyAgainButton = replyAgainButton;
    }

    @Nullable
    public ItemAIMessageVM getVm() {
        return vm;
    }

    public abstract void setVm(@Nullable ItemAIMessageVM vm);

    @NonNull
    public static ItemMessageOutBinding inflate(@NonNull LayoutInflater inflater) {
        return (ItemMessageOutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_message_out, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMessageOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root, when given, supplies layout parameters; the view is added to it only if
        // attachToRoot is true.
        return (ItemMessageOutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_message_out, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMessageOutBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent, as both inflate methods do.
        return (ItemMessageOutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_message_out);
    }
}
