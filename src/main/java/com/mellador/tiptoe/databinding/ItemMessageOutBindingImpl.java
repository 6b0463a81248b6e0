/*
 * Binds an outgoing message: executeBindings reads the message from the view model's observable
 * field, registered in slot 0, and sets the content text and the reply-again button's visibility.
 * setVm, a field change or invalidateAll set dirty bit 1 and schedule that pass, which redraws
 * both views every time.
 */
package com.mellador.tiptoe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.db.entity.AIMessage;
import com.mellador.tiptoe.ui.chat.vm.ItemAIMessageVM;

/**
 * Binds the outgoing text; the resend button shows while the message is unsent.
 */
public class ItemMessageOutBindingImpl extends ItemMessageOutBinding {

    /**
     * Both views are found by id rather than by binding tag, so this table maps them to indexes 1
     * and 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.message_content, 1);
        sViewsWithIds.put(R.id.reply_again_button, 2);
    }
    /**
     * All bits set at first; the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ItemMessageOutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at index 0, then the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemMessageOutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setVm((ItemAIMessageVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable ItemAIMessageVM vm) {
        this.vm = vm;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ItemAIMessageVM vm = this.vm;
        ObservableField<AIMessage> item = vm == null ? null : vm.getItem();
        // Follows the current view model's field; a null view model removes the observation.
        updateRegistration(0, item);
        AIMessage message = item == null ? null : item.get();
        // A null view model or message clears the text.
        messageContent.setText(message == null ? null : message.getContent());
        // Example: a message whose isSendSuccess() is false shows the button; a sent message, or
        // no message at all, hides it with GONE so it takes no space.
        replyAgainButton.setVisibility(message != null && !message.isSendSuccess() ? View.VISIBLE : View.GONE);
    }
}
