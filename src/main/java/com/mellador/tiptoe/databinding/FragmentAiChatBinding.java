/*
 * Abstract data-binding base for fragment_ai_chat. It exposes the input field, message list,
 * relationship text, reply and send buttons and topic chooser as public views, and holds the
 * bindable AiChatViewModel. Concrete bindings pass the views in constructor order. The static
 * methods get the implementation registered for the layout through the default component.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.R;
import com.mellador.tiptoe.ui.chat.vm.AiChatViewModel;

import recycler.KRecyclerView;

/**
 * Views of fragment_ai_chat (one AI chat scene) and its view model.
 */
public abstract class FragmentAiChatBinding extends ViewDataBinding {

    /**
     * Set only through setViewModel, so the subclass flags a rebind and its text watcher and click
     * handler read the new model.
     */
    @Bindable
    protected AiChatViewModel viewModel;
    @NonNull
    public final EditText inputEdit;
    @NonNull
    public final KRecyclerView messageList;
    @NonNull
    public final TextView relationshipText;
    @NonNull
    public final View replyButton;
    @NonNull
    public final View sendBtn;
    @NonNull
    public final RadioGroup topicsChooser;

    /**
     * The views arrive in the order of mapBindings slots 1 to 6 in FragmentAiChatBindingImpl.
     */
    protected FragmentAiChatBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText inputEdit, KRecyclerView messageList, TextView relationshipText, View replyButton, View sendBtn, RadioGroup topicsChooser) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputEdit = inputEdit;
        this.messageList = messageList;
        this.relationshipText = relationshipText;
        this.replyButton = replyButton;
        this.sendBtn = sendBtn;
        this.topicsChooser = topicsChooser;
    }

    @Nullable
    public AiChatViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable AiChatViewModel viewModel);

    @NonNull
    public static FragmentAiChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with a null parent and no attach; the caller must add
        // the root.
        return (FragmentAiChatBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ai_chat, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAiChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentAiChatBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ai_chat, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAiChatBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from fragment_ai_chat.
        return (FragmentAiChatBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_ai_chat);
    }
}
