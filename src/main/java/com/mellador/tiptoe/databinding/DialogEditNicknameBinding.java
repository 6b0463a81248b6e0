/*
 * Abstract typed binding for the edit nickname dialog layout. It exposes the cancel and confirm
 * text buttons and the nickname EditText as final fields, and it holds a ProfileViewModel.
 * DialogEditNicknameBindingImpl implements the view model setter and the binding pass.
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
import com.mellador.tiptoe.ui.user.profile.ProfileViewModel;

/**
 * Holds the views of dialog_edit_nickname; EditNicknameDialogFragment handles them itself.
 */
public abstract class DialogEditNicknameBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView btnCancel;

    @NonNull
    public final android.widget.TextView btnConfirm;

    @NonNull
    public final android.widget.EditText etNickname;

    /**
     * Stored and reported through notifyPropertyChanged by the subclass; executeBindings does not
     * copy anything from it into the views.
     */
    @Bindable
    protected ProfileViewModel viewModel;

    /**
     * The three views arrive from the subclass, already cast from its bindings array.
     */
    protected DialogEditNicknameBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnCancel, android.widget.TextView btnConfirm, android.widget.EditText etNickname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.etNickname = etNickname;
    }

    @Nullable
    public ProfileViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

    @NonNull
    public static DialogEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the result.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast relies on the data binding mapper returning this type for dialog_edit_nickname.
        return (DialogEditNicknameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_edit_nickname, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogEditNicknameBinding bind(@NonNull View view) {
        // Wraps a view of this layout that is already inflated instead of creating a new one.
        return (DialogEditNicknameBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_edit_nickname);
    }
}
