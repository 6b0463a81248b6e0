/*
 * Declares the typed holder for the main screen layout, activity_main. Its fifteen public final
 * fields hold the login tips icon, the bottom LinearLayout, the ViewPager2, and four tab groups.
 * Each tab group has an icon, a ScalableLinearLayout container and a text label for home, mine,
 * supervisor and tutorials. A bindable MainViewModel is stored for a subclass to apply through
 * setViewModel. The static inflate and bind methods resolve activity_main through the data binding
 * library.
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

import com.mellador.tiptoe.R;
import com.mellador.tiptoe.ui.main.MainViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final ImageView mineIcon;

  @NonNull
  public final ImageView supervisorIcon;

  @NonNull
  public final ImageView tutorialsIcon;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView loginTipsIcon;

  @NonNull
  public final com.mellador.tiptoe.widget.ScalableLinearLayout homeLayout;

  @NonNull
  public final com.mellador.tiptoe.widget.ScalableLinearLayout mineLayout;

  @NonNull
  public final com.mellador.tiptoe.widget.ScalableLinearLayout supervisorLayout;

  @NonNull
  public final com.mellador.tiptoe.widget.ScalableLinearLayout tutorialsLayout;

  @NonNull
  public final TextView homeLabel;

  @NonNull
  public final TextView mineLabel;

  @NonNull
  public final TextView supervisorLabel;

  @NonNull
  public final TextView tutorialsLabel;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only a subclass's setViewModel sets this field, and getViewModel returns it unchanged, null
   * until a view model is set.
   */
  @Bindable
  protected MainViewModel viewModel;

  /**
   * The parameters are positional, so a subclass must pass the views in this exact order. For
   * example, the sixth argument, loginTips, becomes loginTipsIcon, and the last, vp, becomes
   * viewPager.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHome, ImageView ivMine, ImageView ivSupervisor, ImageView ivTutorials,
      LinearLayout llBottom, ImageView loginTips, com.mellador.tiptoe.widget.ScalableLinearLayout sllHome,
      com.mellador.tiptoe.widget.ScalableLinearLayout sllMine,
      com.mellador.tiptoe.widget.ScalableLinearLayout sllSupervisor,
      com.mellador.tiptoe.widget.ScalableLinearLayout sllTutorials, TextView tvHome, TextView tvMine,
      TextView tvSupervisor, TextView tvTutorials, ViewPager2 vp) {
    // The super call comes first, and all fifteen fields are final and assigned exactly once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.homeIcon = ivHome;
    this.mineIcon = ivMine;
    this.supervisorIcon = ivSupervisor;
    this.tutorialsIcon = ivTutorials;
    this.bottomLayout = llBottom;
    this.loginTipsIcon = loginTips;
    this.homeLayout = sllHome;
    this.mineLayout = sllMine;
    this.supervisorLayout = sllSupervisor;
    this.tutorialsLayout = sllTutorials;
    this.homeLabel = tvHome;
    this.mineLabel = tvMine;
    this.supervisorLabel = tvSupervisor;
    this.tutorialsLabel = tvTutorials;
    this.viewPager = vp;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the four-argument overload, using the library's default binding component.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // When attachToParent is false, the parent only supplies layout params, and the returned root
    // must be added by the caller.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the root is inflated detached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag mean the root is not attached and gets no parent layout
    // params.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Uses the default binding component to bind a view that has already been inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is fixed to activity_main, so the view passed in should be the root of that
    // layout for the cast to hold.
    return (ActivityMainBinding) bind(component, view, R.layout.activity_main);
  }
}
