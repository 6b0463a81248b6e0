/*
 * Declares the typed handle for activity_vip_video: fourteen view fields covering two plan cards
 * with their labels, the payment and other rows, the back icon and the status bar view, plus the
 * bindable VipVideoViewModel slot. The class only stores the views handed to its constructor.
 * inflate and bind go through ViewDataBinding with the default component and cast the result, and
 * setViewModel is left to an implementation.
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

import com.flqy.baselibrary.widget.StatusBarView;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.ui.vip.video.VipVideoViewModel;
import com.mellador.tiptoe.widget.ScalableConstraintLayout;
import com.mellador.tiptoe.widget.ScalableImageView;

/**
 * Binding for activity_vip_video, the VIP page opened from the video screens: two plans, payment
 * method, policy and the pay button.
 */
public abstract class ActivityVipVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIconView;

  @NonNull
  public final LinearLayout paymentLayout;

  @NonNull
  public final LinearLayout seasonLayout;

  @NonNull
  public final LinearLayout llSubject;

  @NonNull
  public final ScalableConstraintLayout lifeCardView;

  @NonNull
  public final ScalableConstraintLayout seasonCardView;

  /**
   * Typed as ScalableImageView, so callers can use that widget's own methods without a cast.
   */
  @NonNull
  public final ScalableImageView lifeCheckView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView seasonTagView;

  @NonNull
  public final TextView seasonDiscountView;

  /**
   * Only the season card exposes a price view; the life card has tag and discount views but no
   * price field here.
   */
  @NonNull
  public final TextView seasonPriceView;

  @NonNull
  public final TextView lifeTagView;

  @NonNull
  public final TextView lifeDiscountView;

  /**
   * Typed as a plain View, so only the View API is available without a cast.
   */
  @NonNull
  public final View lifeBackgroundView;

  /**
   * Named mViewModel, unlike the viewModel field of the other bindings; it stays null until an
   * implementation of setViewModel assigns it, and getViewModel returns it as is.
   */
  @Bindable
  protected VipVideoViewModel mViewModel;

  /**
   * Each view is stored exactly as given; the NonNull on the fields holds only if the caller
   * passes every view.
   */
  protected ActivityVipVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIconView, LinearLayout paymentLayout, LinearLayout seasonLayout,
      LinearLayout llSubject, ScalableConstraintLayout lifeCardView,
      ScalableConstraintLayout seasonCardView, ScalableImageView lifeCheckView,
      StatusBarView statusBar, TextView seasonTagView, TextView seasonDiscountView,
      TextView seasonPriceView, TextView lifeTagView, TextView lifeDiscountView,
      View lifeBackgroundView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIconView = backIconView;
    this.paymentLayout = paymentLayout;
    this.seasonLayout = seasonLayout;
    this.llSubject = llSubject;
    this.lifeCardView = lifeCardView;
    this.seasonCardView = seasonCardView;
    this.lifeCheckView = lifeCheckView;
    this.statusBar = statusBar;
    this.seasonTagView = seasonTagView;
    this.seasonDiscountView = seasonDiscountView;
    this.seasonPriceView = seasonPriceView;
    this.lifeTagView = lifeTagView;
    this.lifeDiscountView = lifeDiscountView;
    this.lifeBackgroundView = lifeBackgroundView;
  }

  @NonNull
  public static ActivityVipVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id picks the binding class, and the result is cast back to this abstract type.
    return (ActivityVipVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_vip_video, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from activity_vip_video.
   */
  public static ActivityVipVideoBinding bind(@NonNull View view) {
    return (ActivityVipVideoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_vip_video);
  }

  @Nullable
  public VipVideoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract here; the concrete binding decides how a new view model reaches the views.
   */
  public abstract void setViewModel(@Nullable VipVideoViewModel viewModel);
}
