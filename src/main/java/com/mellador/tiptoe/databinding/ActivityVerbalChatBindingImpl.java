/*
 * Concrete binding for activity_verbal_chat. The constructor maps the three views by id, makes
 * this class the back button's click listener and schedules a first pass. A click reaches the view
 * model's click handler only if both exist. Setting the view model, invalidating or any observed
 * field change only sets dirty bit 0x1 and asks for a rebind, and executeBindings clears it.
 */
package com.mellador.tiptoe.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.base.viewmodel.BaseClickViewModel;
import com.mellador.tiptoe.ui.chat.vm.ChatSkillsViewModel;

/**
 * Only the back button is bound: its click goes to the click handler.
 */
public class ActivityVerbalChatBindingImpl extends ActivityVerbalChatBinding implements View.OnClickListener {

    /**
     * Maps btnBack, tab_layout and view_pager to slots 1, 2 and 3 of the array that mapBindings
     * fills; slot 0 is the root, so the array has 4 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }
    /**
     * Starts with all bits set, so hasPendingBindings is true before the first pass; after that
     * only bit 0x1 is used.
     */
    private long mDirtyFlags = -1L;

    public ActivityVerbalChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the four-slot array first, and the private constructor then hands
        // slots 1 to 3 to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityVerbalChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        // Registered only once; onClick looks up the view model at click time, so a later
        // setViewModel needs no new listener.
        btnBack.setOnClickListener(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void onClick(View v) {
        // A null view model or a null click view model turns the click into a no-op instead of
        // throwing.
        BaseClickViewModel click = viewModel == null ? null : viewModel.getClickViewModel();
        if (click != null) click.dispatchClick(v);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which also drops the all-bits start value down to the one
            // bit this binding uses.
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
        if (BR.viewModel == variableId) {
            // The cast is unchecked, so a value of another type under BR.viewModel throws
            // ClassCastException; any other id returns false to mean the variable is not part of
            // this layout.
            setViewModel((ChatSkillsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ChatSkillsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules a later executeBindings instead of running it now, so several setter calls
        // share one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Every change is reported as handled, whatever the fieldId.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the bits under the lock makes hasPendingBindings false once this pass has
            // run.
            mDirtyFlags = 0;
        }
        ChatSkillsViewModel vm = viewModel;
    }
}
