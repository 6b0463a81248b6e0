/*
 * Declares typed handles for the complaint and suggestion screen: its text box, the included
 * toolbar's binding and the view model slot. Callers create it with inflate or bind and supply the
 * view model through setViewModel.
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
import com.mellador.tiptoe.ui.settings.feedback.ComplaintSuggestionViewModel;

/**
 * Holds the views of activity_complaint_suggestion and its ComplaintSuggestionViewModel.
 */
public abstract class ActivityComplaintSuggestionBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText etContent;

    /**
     * The included view_model_toolbar layout's own binding, which the subclass rebinds together
     * with this one.
     */
    @NonNull
    public final com.mellador.tiptoe.databinding.ViewModelToolbarBinding toolbar;

    /**
     * Backs getViewModel; only the subclass's setViewModel writes it, and that also queues a
     * rebind.
     */
    @Bindable
    protected ComplaintSuggestionViewModel viewModel;

    /**
     * _localFieldCount is passed up so the base class reserves that many observable slots.
     */
    protected ActivityComplaintSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etContent, com.mellador.tiptoe.databinding.ViewModelToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.toolbar = toolbar;
    }

    @Nullable
    public ComplaintSuggestionViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable ComplaintSuggestionViewModel viewModel);

    @NonNull
    public static ActivityComplaintSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and attachToRoot false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityComplaintSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityComplaintSuggestionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_complaint_suggestion, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityComplaintSuggestionBinding bind(@NonNull View view) {
        // Wraps an already inflated activity_complaint_suggestion view rather than inflating
        // again.
        return (ActivityComplaintSuggestionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_complaint_suggestion);
    }
}
