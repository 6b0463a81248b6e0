/*
 * Abstract data-binding base for the incoming chat message layout. It holds the layout's tip text,
 * two action rows, the message text and footer, plus the bindable message view model. Its static
 * inflate and bind factories return the concrete binding for item_message_in using the default
 * DataBindingComponent.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.ui.chat.vm.ItemAIMessageVM;

/**
 * Views of item_message_in (incoming chat bubble) and its item view model.
 */
public abstract class ItemMessageInBinding extends ViewDataBinding {

    /**
     * Shared by the subclass's executeBindings and its click handling; set through setVm so a
     * rebind is requested.
     */
    @Bindable
    protected ItemAIMessageVM vm;
    @NonNull
    public final TextView aiHelpTip;
    /**
     * Public final fields are fixed at construction and can be read by any holder of the binding.
     */
    @NonNull
    public final LinearLayout lastMessageActions;
    @NonNull
    public final LinearLayout messageActions;
    @NonNull
    public final TextView messageContent;
    @NonNull
    public final TextView messageFooter;

    /**
     * Subclasses pass the views looked up from the layout in this order; _localFieldCount is how
     * many observables they may watch.
     */
    protected ItemMessageInBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView aiHelpTip, LinearLayout lastMessageActions, LinearLayout messageActions, TextView messageContent, TextView messageFooter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aiHelpTip = aiHelpTip;
        this.lastMessageActions = lastMessageActions;
        this.messageActions = messageActions;
        this.messageContent = messageContent;
        this.messageFooter = messageFooter;
    }

    @Nullable
    public ItemAIMessageVM getVm() {
        return vm;
    }

    public abstract void setVm(@Nullable ItemAIMessageVM vm);

    @NonNull
    public static ItemMessageInBinding inflate(@NonNull LayoutInflater inflater) {
        return (ItemMessageInBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_message_in, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMessageInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root, when given, supplies layout parameters; the view is added to it only if
        // attachToRoot is true.
        return (ItemMessageInBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_message_in, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated item_message_in view.
     */
    public static ItemMessageInBinding bind(@NonNull View view) {
        return (ItemMessageInBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_message_in);
    }
}
