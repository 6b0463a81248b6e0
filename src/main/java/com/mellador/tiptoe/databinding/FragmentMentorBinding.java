/*
 * Declares the typed view of the mentor screen layout: eleven view references fixed at
 * construction, a bindable MentorViewModel, and static factories that inflate
 * R.layout.fragment_mentor or bind an existing view of it. Each factory overload without a
 * component argument calls the overload that takes one, passing DataBindingUtil's default
 * component. Inflation and binding therefore each end in one library call. setViewModel is left to
 * the concrete subclass, which stores the model and sets the dirty state that drives the rebind.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flqy.baselibrary.widget.StatusBarView;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.ui.chat.vm.MentorViewModel;
import com.mellador.tiptoe.widget.DisableScrollViewPager;
import com.mellador.tiptoe.widget.ScalableImageView;

public abstract class FragmentMentorBinding extends ViewDataBinding {

    /**
     * Protected so subclasses can assign it directly; getViewModel returns whatever was last
     * assigned, which is null before any view model is set.
     */
    @Bindable
    protected MentorViewModel viewModel;
    @NonNull
    public final ImageView btnMore;
    @NonNull
    public final ImageView ivEmotionalQuestionAnswering;
    @NonNull
    public final ImageView ivTutorHelpBack;
    @NonNull
    public final LinearLayout llOpenKeyboard;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final StatusBarView sbv;
    @NonNull
    public final ScalableImageView sivGoAndOpen;
    @NonNull
    public final View viewEmotionalQuestionAnswering;
    @NonNull
    public final DisableScrollViewPager viewPager;
    @NonNull
    public final View viewTutorHelpBack;
    /**
     * The subclass passes the views in the order it reads them from its slots; _localFieldCount is
     * how many observable fields the subclass tracks.
     */
    protected FragmentMentorBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnMore, ImageView ivEmotionalQuestionAnswering, ImageView ivTutorHelpBack, LinearLayout llOpenKeyboard, LinearLayout llTitle, LinearLayout llTop, StatusBarView sbv, ScalableImageView sivGoAndOpen, View viewEmotionalQuestionAnswering, DisableScrollViewPager viewPager, View viewTutorHelpBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMore = btnMore;
        this.ivEmotionalQuestionAnswering = ivEmotionalQuestionAnswering;
        this.ivTutorHelpBack = ivTutorHelpBack;
        this.llOpenKeyboard = llOpenKeyboard;
        this.llTitle = llTitle;
        this.llTop = llTop;
        this.sbv = sbv;
        this.sivGoAndOpen = sivGoAndOpen;
        this.viewEmotionalQuestionAnswering = viewEmotionalQuestionAnswering;
        this.viewPager = viewPager;
        this.viewTutorHelpBack = viewTutorHelpBack;
    }

    @Nullable
    public MentorViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Abstract, so the concrete binding decides which dirty bits a new view model sets.
     */
    public abstract void setViewModel(@Nullable MentorViewModel viewModel);

    @NonNull
    public static FragmentMentorBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so root layout attributes that need a parent are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMentorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMentorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding registered for this layout id.
        return (FragmentMentorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mentor, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentMentorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentMentorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mentor, null, false, component);
    }

    /**
     * Binds an already inflated view rather than inflating a new tree.
     */
    public static FragmentMentorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMentorBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMentorBinding)bind(component, view, R.layout.fragment_mentor);
    }
}
