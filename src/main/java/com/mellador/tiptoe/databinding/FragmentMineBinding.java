/*
 * Declares the typed view of the mine screen layout: eighteen view references fixed at
 * construction, a bindable MineViewModel, and static factories for R.layout.fragment_mine. Each
 * inflate and bind overload without a component passes DataBindingUtil's default component to the
 * overload that takes one. That overload calls the library's inflateInternal or bind with the
 * layout id. setViewModel is abstract, so the concrete binding decides how a new view model marks
 * views for rebinding.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flqy.baselibrary.widget.StatusBarView;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.ui.user.mine.MineViewModel;
import com.mellador.tiptoe.widget.ScalableLinearLayout;

public abstract class FragmentMineBinding extends ViewDataBinding {

    /**
     * Protected so a subclass can assign it; getViewModel returns null until one is set.
     */
    @Bindable
    protected MineViewModel viewModel;
    @NonNull
    public final LinearLayout btnCustomerService;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View btnDebug;
    @NonNull
    public final LinearLayout btnFeedback;
    @NonNull
    public final LinearLayout btnHelpCenter;
    /**
     * ScalableLinearLayout, also used for sllCopyId, comes from the app's own widget package and
     * is not a plain LinearLayout.
     */
    @NonNull
    public final ScalableLinearLayout btnOpenKeyboard;
    @NonNull
    public final LinearLayout btnSettings;
    @NonNull
    public final ConstraintLayout btnVip;
    @NonNull
    public final FrameLayout flAvatar;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivSettings;
    @NonNull
    public final ImageView ivTheme;
    @NonNull
    public final LinearLayout llKeyboardSort;
    @NonNull
    public final LinearLayout llNickName;
    @NonNull
    public final StatusBarView sbv;
    @NonNull
    public final ScalableLinearLayout sllCopyId;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvRegisterLogin;
    @NonNull
    public final TextView tvTime;
    /**
     * The arguments arrive in the order the subclass reads them from its slots; each field is
     * final and is set only here.
     */
    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout btnCustomerService, View btnDebug, LinearLayout btnFeedback, LinearLayout btnHelpCenter, ScalableLinearLayout btnOpenKeyboard, LinearLayout btnSettings, ConstraintLayout btnVip, FrameLayout flAvatar, ImageView ivBg, ImageView ivSettings, ImageView ivTheme, LinearLayout llKeyboardSort, LinearLayout llNickName, StatusBarView sbv, ScalableLinearLayout sllCopyId, TextView tvNickName, TextView tvRegisterLogin, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCustomerService = btnCustomerService;
        this.btnDebug = btnDebug;
        this.btnFeedback = btnFeedback;
        this.btnHelpCenter = btnHelpCenter;
        this.btnOpenKeyboard = btnOpenKeyboard;
        this.btnSettings = btnSettings;
        this.btnVip = btnVip;
        this.flAvatar = flAvatar;
        this.ivBg = ivBg;
        this.ivSettings = ivSettings;
        this.ivTheme = ivTheme;
        this.llKeyboardSort = llKeyboardSort;
        this.llNickName = llNickName;
        this.sbv = sbv;
        this.sllCopyId = sllCopyId;
        this.tvNickName = tvNickName;
        this.tvRegisterLogin = tvRegisterLogin;
        this.tvTime = tvTime;
    }

    @Nullable
    public MineViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable MineViewModel viewModel);

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so root layout attributes that need a parent are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Pass a parent with attachToRoot false to apply its layout params without adding the view
        // to it yet.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding registered for this layout id.
        return (FragmentMineBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentMineBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
    }

    public static FragmentMineBinding bind(@NonNull View view) {
        // Wraps an existing view of this layout instead of inflating a new tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
    }
}
