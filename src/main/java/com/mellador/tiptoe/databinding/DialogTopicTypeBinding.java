/*
 * Abstract holder for dialog_topic_type's confirm and back views, its topic type and content
 * EditTexts, and a bindable SetTopicViewModel; DialogTopicTypeBindingImpl implements setViewModel
 * and the two-way binding. The static inflate and bind methods create the instance through
 * ViewDataBinding with the default component for this layout id.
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
import com.mellador.tiptoe.ui.chat.vm.SetTopicViewModel;

/**
 * Views of dialog_topic_type (custom topic input) and its view model.
 */
public abstract class DialogTopicTypeBinding extends ViewDataBinding {

    /**
     * Set through the subclass's setViewModel and may be null. The Impl's text watchers and click
     * dispatch read it when text changes or a view is clicked.
     */
    @Bindable
    protected SetTopicViewModel viewModel;
    /**
     * confirm and ivBack are typed as plain View, so the layout can use any view type for them;
     * they only take clicks.
     */
    @NonNull
    public final View confirm;
    @NonNull
    public final EditText etTopicContent;
    @NonNull
    public final EditText etTopicType;
    @NonNull
    public final View ivBack;

    /**
     * The Impl passes 2 here, one observable slot for each LiveData input.
     */
    protected DialogTopicTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, View confirm, EditText etTopicContent, EditText etTopicType, View ivBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirm = confirm;
        this.etTopicContent = etTopicContent;
        this.etTopicType = etTopicType;
        this.ivBack = ivBack;
    }

    @Nullable
    public SetTopicViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable SetTopicViewModel viewModel);

    @NonNull
    public static DialogTopicTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Behaves the same as the three-argument overload with no parent and no attach.
        return (DialogTopicTypeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_topic_type, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTopicTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DialogTopicTypeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_topic_type, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogTopicTypeBinding bind(@NonNull View view) {
        // The layout id picks the binding class the base creates for this view.
        return (DialogTopicTypeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_topic_type);
    }
}
