/*
 * Abstract typed binding for the customer service dialog layout. It exposes the close button and
 * QR code image as final fields and holds the CustomerServiceViewModel.
 * DialogCustomerServiceBindingImpl does the actual binding.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.R;
import com.mellador.tiptoe.ui.user.dialog.CustomerServiceViewModel;

/**
 * Holds the views of dialog_customer_service and its CustomerServiceViewModel.
 */
public abstract class DialogCustomerServiceBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView btnClose;

    @NonNull
    public final android.widget.ImageView ivQrCode;

    /**
     * Assigned through setViewModel; the subclass reads it in executeBindings to find the click
     * handler.
     */
    @Bindable
    protected CustomerServiceViewModel viewModel;

    /**
     * The two images arrive from the subclass, already cast from its bindings array.
     */
    protected DialogCustomerServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView btnClose, android.widget.ImageView ivQrCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.ivQrCode = ivQrCode;
    }

    @Nullable
    public CustomerServiceViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable CustomerServiceViewModel viewModel);

    @NonNull
    public static DialogCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the result.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomerServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast relies on the data binding mapper returning this type for
        // dialog_customer_service.
        return (DialogCustomerServiceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_customer_service, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogCustomerServiceBinding bind(@NonNull View view) {
        // Wraps a view of this layout that is already inflated instead of creating a new one.
        return (DialogCustomerServiceBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_customer_service);
    }
}
