/*
 * Binds an incoming message row to its view model. executeBindings watches two observables, the
 * message field in slot 0 and the welcome flag in slot 1, and asks the view model for each hint
 * text to fill up to three hint views and decide whether the hint block and its title show. A
 * change in either observable, or a new view model, sets dirty bit 1 and schedules another pass.
 * One onClick serves the copy button, the reply-again button and the three hints, telling them
 * apart by view identity.
 */
package com.mellador.tiptoe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.db.entity.AIMessage;
import com.mellador.tiptoe.ui.chat.vm.ItemAIMessageVM;

/**
 * Binds the example prompts and the copy / reply-again actions of an incoming message. The
 * content text and the actions' visibility are set by AIMessagesAdapter.
 */
public class ItemMessageInBindingImpl extends ItemMessageInBinding implements View.OnClickListener {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ai_help_tip, 1);
        sViewsWithIds.put(R.id.last_message_actions, 2);
        sViewsWithIds.put(R.id.message_actions, 3);
        sViewsWithIds.put(R.id.message_content, 4);
        sViewsWithIds.put(R.id.message_footer, 5);
        // Ids 6 to 12 are looked up for this class's own use; the base has no public field for
        // them.
        sViewsWithIds.put(R.id.hints_layout, 6);
        sViewsWithIds.put(R.id.hints_title, 7);
        sViewsWithIds.put(R.id.hint_0, 8);
        sViewsWithIds.put(R.id.hint_1, 9);
        sViewsWithIds.put(R.id.hint_2, 10);
        sViewsWithIds.put(R.id.copy_button, 11);
        sViewsWithIds.put(R.id.reply_again_button, 12);
    }
    private final View hintsLayout;
    private final View hintsTitle;
    /**
     * The array index is the hint number passed to clickTips, so hint_0, hint_1, hint_2 must stay
     * in this order.
     */
    private final TextView[] hints;
    private final View copyButton;
    private final View replyAgainButton;
    private long mDirtyFlags = -1L;

    public ItemMessageInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root at index 0 and the twelve id-mapped views at indexes 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ItemMessageInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots, for the message field and the welcome flag.
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        hintsLayout = (View) bindings[6];
        hintsTitle = (View) bindings[7];
        hints = new TextView[]{(TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10]};
        copyButton = (View) bindings[11];
        replyAgainButton = (View) bindings[12];
        for (TextView hint : hints) hint.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        replyAgainButton.setOnClickListener(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void onClick(View v) {
        ItemAIMessageVM vm = this.vm;
        // With no view model every tap is ignored.
        if (vm == null) return;
        if (v == copyButton) {
            vm.copyContent();
        } else if (v == replyAgainButton) {
            vm.replyAgain();
        } else {
            // Example: a tap on hint_1 matches i = 1 and calls clickTips(1); a click from any
            // other view matches nothing.
            for (int i = 0; i < hints.length; i++) {
                if (v == hints[i]) vm.clickTips(i);
            }
        }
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
        // Any observable change, from either slot and for any property, marks the binding dirty.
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
        // Registration in each slot follows the current view model, so observables of an earlier
        // view model stop triggering rebinds.
        updateRegistration(0, item);
        ObservableBoolean welcome = vm == null ? null : vm.getWelcome();
        updateRegistration(1, welcome);
        AIMessage message = item == null ? null : item.get();
        // Counts the shown hints to decide whether the whole hint block is visible.
        int count = 0;
        for (int i = 0; i < hints.length; i++) {
            String hint = vm == null ? null : vm.getHintMessage(i);
            hints[i].setText(hint);
            // A null hint hides its view with GONE; a non-null one, even an empty string, is
            // shown.
            hints[i].setVisibility(hint == null ? View.GONE : View.VISIBLE);
            if (hint != null) count++;
        }
        // Example: hints "A", null, "B" give count 2, so the block shows with only the first and
        // third hint views; three nulls, or a null view model, hide the block.
        hintsLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // The title needs a set welcome flag, a loaded message and that message being a welcome
        // message; any null hides it.
        boolean showTitle = welcome != null && welcome.get() && message != null && message.isWelcomeMessage();
        hintsTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
    }
}
