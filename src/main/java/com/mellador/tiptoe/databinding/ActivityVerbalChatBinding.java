/*
 * Declares the typed handle for the activity_verbal_chat layout: the back button, the tab strip,
 * the pager and the bindable ChatSkillsViewModel slot. Callers get an instance through inflate or
 * bind, which go through ViewDataBinding with the default DataBindingComponent and cast the
 * result. ActivityVerbalChatBindingImpl supplies setViewModel and wires the back button's click.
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
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.ui.chat.vm.ChatSkillsViewModel;

/**
 * Views of activity_verbal_chat (skill scene tabs) and its view model.
 */
public abstract class ActivityVerbalChatBinding extends ViewDataBinding {

    /**
     * Null until setViewModel assigns it; getViewModel returns it as is.
     */
    @Bindable
    protected ChatSkillsViewModel viewModel;
    @NonNull
    public final View btnBack;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    /**
     * The views arrive already looked up by the subclass; _localFieldCount is how many observable
     * slots the base class tracks.
     */
    protected ActivityVerbalChatBinding(Object _bindingComponent, View _root, int _localFieldCount, View btnBack, TabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Nullable
    public ChatSkillsViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable ChatSkillsViewModel viewModel);

    @NonNull
    public static ActivityVerbalChatBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container until the caller
        // adds it.
        return (ActivityVerbalChatBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_verbal_chat, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVerbalChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityVerbalChatBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_verbal_chat, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from activity_verbal_chat; the layout id selects which binding
     * class is built for it.
     */
    public static ActivityVerbalChatBinding bind(@NonNull View view) {
        return (ActivityVerbalChatBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_verbal_chat);
    }
}
