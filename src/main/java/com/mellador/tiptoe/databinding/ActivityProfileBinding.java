/*
 * Declares the abstract binding for the profile layout: four clickable rows, the nested toolbar
 * binding from an included layout and the bindable ProfileViewModel. Static methods inflate the
 * layout or wrap an already inflated view, and the subclass does the binding.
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
 * Holds the views of activity_profile and its ProfileViewModel; the Impl binds them.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {

    /**
     * Row for the avatar; the subclass takes it from binding index 1 and clears its tag.
     */
    @NonNull
    public final android.widget.LinearLayout btnAvatar;

    @NonNull
    public final android.widget.LinearLayout btnGender;

    @NonNull
    public final android.widget.LinearLayout btnId;

    @NonNull
    public final android.widget.LinearLayout btnNickname;

    /**
     * Binding of the included toolbar layout; the subclass binds it as a contained binding and
     * passes it the model's toolbar view model.
     */
    @NonNull
    public final com.mellador.tiptoe.databinding.ViewModelToolbarBinding toolbar;

    @Bindable
    protected ProfileViewModel viewModel;

    /**
     * The subclass passes 4 as the local field count; its executeBindings registers slots 0 to 2.
     */
    protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout btnAvatar, android.widget.LinearLayout btnGender, android.widget.LinearLayout btnId, android.widget.LinearLayout btnNickname, com.mellador.tiptoe.databinding.ViewModelToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAvatar = btnAvatar;
        this.btnGender = btnGender;
        this.btnId = btnId;
        this.btnNickname = btnNickname;
        this.toolbar = toolbar;
    }

    @Nullable
    public ProfileViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Implementations keep earlier dirty bits, notify the viewModel property and schedule a
     * rebind.
     */
    public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached with no parent, so the caller must add the root view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProfileBinding bind(@NonNull View view) {
        return (ActivityProfileBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_profile);
    }
}
