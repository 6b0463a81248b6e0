/*
 * Abstract typed binding for the custom relation dialog layout. It exposes the confirm and close
 * views and the two text inputs as final fields, and it holds the CustomRelationViewModel.
 * DialogCustomRelationBindingImpl supplies the binding logic. Callers create an instance through
 * the static inflate or bind factories, then pass in the view model with setViewModel so the
 * inputs follow it.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.ui.chat.vm.CustomRelationViewModel;

/**
 * Views of dialog_custom_relation (custom relationship input) and its view model.
 */
public abstract class DialogCustomRelationBinding extends ViewDataBinding {

    /**
     * Read by the subclass during each binding pass and by its text watchers; it is assigned in
     * setViewModel, which also schedules a rebind.
     */
    @Bindable
    protected CustomRelationViewModel viewModel;
    @NonNull
    public final View btnConfirm;
    @NonNull
    public final EditText etAttitude;
    @NonNull
    public final EditText etRelationship;
    @NonNull
    public final View ivClose;

    /**
     * Receives the views already found by the subclass, in the order the subclass casts them from
     * its bindings array.
     */
    protected DialogCustomRelationBinding(Object _bindingComponent, View _root, int _localFieldCount, View btnConfirm, EditText etAttitude, EditText etRelationship, View ivClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.etAttitude = etAttitude;
        this.etRelationship = etRelationship;
        this.ivClose = ivClose;
    }

    @Nullable
    public CustomRelationViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Implementations store the model and mark the binding dirty, so the view text is refreshed on
     * the next pass.
     */
    public abstract void setViewModel(@Nullable CustomRelationViewModel viewModel);

    @NonNull
    public static DialogCustomRelationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching. The cast relies on the data binding
        // mapper returning a DialogCustomRelationBinding for this layout.
        return (DialogCustomRelationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_custom_relation, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCustomRelationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DialogCustomRelationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_custom_relation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogCustomRelationBinding bind(@NonNull View view) {
        // Wraps a view of this layout that is already inflated instead of inflating a new one.
        return (DialogCustomRelationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_custom_relation);
    }
}
