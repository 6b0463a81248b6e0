/*
 * Holds the views of fragment_main_case_tutorial and a bindable CaseTutorialViewModel. Its static
 * methods create the concrete binding by inflating the layout or by binding an already inflated
 * view, passing the default component unless one is given. The subclass implements setViewModel
 * and does the actual view updates.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.flqy.baselibrary.widget.StatusBarView;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.ui.article.CaseTutorialViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentMainCaseTutorialBinding extends ViewDataBinding {

    @NonNull
    public final ImageView moreButton;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final TextView refreshButton;

    @NonNull
    public final LinearLayout searchBar;

    @Bindable
    protected CaseTutorialViewModel viewModel;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final LinearLayout topLayout;

    /**
     * Argument order differs from field order. topLayout and searchBar share a type, so swapping
     * them still compiles but binds the wrong views.
     */
    protected FragmentMainCaseTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView moreButton, TextView refreshButton, LinearLayout topLayout,
        MagicIndicator magicIndicator, LinearLayout searchBar, StatusBarView statusBar, ViewPager2 viewPager) {
        // _localFieldCount is the number of observable slots the concrete binding will track.
        super(_bindingComponent, _root, _localFieldCount);
        this.moreButton = moreButton;
        this.refreshButton = refreshButton;
        this.topLayout = topLayout;
        this.magicIndicator = magicIndicator;
        this.searchBar = searchBar;
        this.statusBar = statusBar;
        this.viewPager = viewPager;
    }

    public static FragmentMainCaseTutorialBinding bind(@NonNull View view) {
        // The view must be the root of fragment_main_case_tutorial for the cast to this type to
        // hold.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainCaseTutorialBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root's layout params are not resolved against any
        // container.
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMainCaseTutorialBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        return (FragmentMainCaseTutorialBinding) ViewDataBinding.bind(component, view, R.layout.fragment_main_case_tutorial);
    }

    @NonNull
    public static FragmentMainCaseTutorialBinding inflateAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // With attachToRoot true, the new root is added to viewGroup; with false, viewGroup is
        // only used for layout params.
        return inflateAttachWithComponent(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMainCaseTutorialBinding inflateAttachWithComponent(
        @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot,
        @Nullable Object component) {
        // Every inflate variant funnels into inflateInternal with the same layout id; they differ
        // only in the parent and attach arguments.
        return (FragmentMainCaseTutorialBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_main_case_tutorial, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentMainCaseTutorialBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Null parent and false attach, the same as inflate but with a chosen component.
        return (FragmentMainCaseTutorialBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_main_case_tutorial, null, false, component);
    }

    @Nullable
    public CaseTutorialViewModel getViewModel() {
        // Null until setViewModel has been called with a model.
        return this.viewModel;
    }

    /**
     * The implementation is expected to store the model and schedule a rebind so the views reflect
     * it.
     */
    public abstract void setViewModel(@Nullable CaseTutorialViewModel caseTutorialViewModel);
}
