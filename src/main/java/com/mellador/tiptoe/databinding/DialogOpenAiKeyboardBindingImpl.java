/*
 * Implements the keyboard dialog binding with no bound expressions. The constructor registers this
 * object as the click listener of the open button and the close image, and each tap is passed to
 * the click view model of whichever EmptyViewModel is set at that moment. Because nothing is
 * computed from the view model, rebinding does no work, and a newly set model takes effect on the
 * next tap.
 */
package com.mellador.tiptoe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.base.viewmodel.BaseClickViewModel;
import com.mellador.tiptoe.base.viewmodel.EmptyViewModel;

/**
 * Taps on the bound views go to the view model's click handler; nothing else is bound.
 */
public class DialogOpenAiKeyboardBindingImpl extends DialogOpenAiKeyboardBinding implements View.OnClickListener {

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogOpenAiKeyboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots from the tagged layout: slot 0 is the root LinearLayout,
        // slot 1 the close image and slot 2 the open button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private DialogOpenAiKeyboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags that mapBindings relied on are cleared once the views are held.
        this.mboundView0.setTag(null);
        this.btnOpenKeyboard.setTag(null);
        this.btnOpenKeyboard.setOnClickListener(this);
        this.close.setTag(null);
        this.close.setOnClickListener(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((EmptyViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable EmptyViewModel ViewModel) {
        this.viewModel = ViewModel;
        notifyPropertyChanged(BR.viewModel);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void onClick(View view) {
        // The model is read at tap time, so a tap with no model set, or with a null click model,
        // is dropped.
        EmptyViewModel viewModel = this.viewModel;
        BaseClickViewModel click = viewModel == null ? null : viewModel.getClickViewModel();
        if (click != null) {
            click.dispatchClick(view);
        }
    }
}
