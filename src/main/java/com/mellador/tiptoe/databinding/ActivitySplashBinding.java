/*
 * Declares the typed view references and the view-model slot for the splash layout, plus the
 * static entry points that inflate that layout or attach to an existing view. The constructor only
 * stores views the subclass has already located, and setViewModel is left to the subclass that
 * performs the rebind. Each inflate and bind overload without a component argument passes
 * DataBindingUtil's default component to the deprecated form. That form hands
 * R.layout.activity_splash to ViewDataBinding.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flqy.baselibrary.widget.StatusBarView;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.ui.splash.SplashViewModel;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final CardView btnSkipAd;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final StatusBarView statusBar;

  @Bindable
  protected SplashViewModel viewModel;

  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, ImageView adImage, CardView btnSkipAd, ImageView ivLogo,
      ImageView ivTitle, StatusBarView statusBar) {
    // _localFieldCount sizes the table of observed fields; the splash subclass passes 1, for the
    // countdown LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.adImage = adImage;
    this.btnSkipAd = btnSkipAd;
    this.ivLogo = ivLogo;
    this.ivTitle = ivTitle;
    this.statusBar = statusBar;
  }

  public abstract void setViewModel(@Nullable SplashViewModel viewModel);

  @Nullable
  public SplashViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout attributes that need a parent are not applied.
    return ActivitySplashBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ActivitySplashBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivitySplashBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true, the inflated view is also added to root.
    return (ActivitySplashBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, bindingComponent);
  }

  public static ActivitySplashBinding bind(@NonNull View view) {
    return ActivitySplashBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Attaches to a view already inflated from this layout; the layout id tells ViewDataBinding
    // which binding to build for it.
    return (ActivitySplashBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_splash);
  }
}
