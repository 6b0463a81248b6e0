/*
 * The binding itself is the click listener for the back icon and the open-keyboard button, set
 * once in the constructor. Each tap reads the view model at that moment and forwards the view to
 * its click view model's dispatchClick. With no observed fields and no bound expressions,
 * rebinding has nothing to do.
 */
package com.mellador.tiptoe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.base.viewmodel.BaseClickViewModel;
import com.mellador.tiptoe.ui.keyboard.setup.KeyboardViewModel;

/**
 * Taps on the bound views go to the view model's click handler; nothing else is bound.
 */
public class ActivityKeyboardGuideBindingImpl extends ActivityKeyboardGuideBinding implements View.OnClickListener {

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityKeyboardGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the back icon and 2 the open-keyboard button; there are no
        // id-only views and no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ActivityKeyboardGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sivBack.setTag(null);
        this.sivBack.setOnClickListener(this);
        this.sivOpenKeyboard.setTag(null);
        this.sivOpenKeyboard.setOnClickListener(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No dirty state is kept, so there is never pending work.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((KeyboardViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable KeyboardViewModel ViewModel) {
        // No rebind is requested, because no view reads the view model during binding; clicks look
        // it up when they happen.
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
        KeyboardViewModel viewModel = this.viewModel;
        BaseClickViewModel click = viewModel == null ? null : viewModel.getClickViewModel();
        // A tap with no view model, or with no click view model, is ignored.
        if (click != null) {
            click.dispatchClick(view);
        }
    }
}
