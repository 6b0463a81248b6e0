/*
 * Abstract data-binding base for fragment_home. It stores the views a concrete subclass passes to
 * its constructor under public fields and holds the bindable HomeViewModel. The inflate and bind
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads, which have the library build the registered implementation.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mellador.tiptoe.R;
import com.mellador.tiptoe.ui.home.vm.HomeViewModel;
import com.mellador.tiptoe.widget.AutoResizeImageView;
import com.mellador.tiptoe.widget.ScalableImageView;
import com.mellador.tiptoe.widget.ScalableLinearLayout;

/**
 * Base type for fragment_home. The view model variable is named layout (BR id 3).
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * Holds the constructor's btnSaleClose argument; field and parameter names differ throughout, so
   * match them by the assignments in the constructor.
   */
  @NonNull
  public final ImageView actionImage;

  /**
   * Holds the closeUnpaidOrder argument.
   */
  @NonNull
  public final ImageView unpaidOrderImage;

  @NonNull
  public final ViewFlipper hintFlipper;

  @NonNull
  public final LinearLayout hotSearchTextsLayout;

  /**
   * Holds the ivBg argument.
   */
  @NonNull
  public final ImageView bgImage;

  /**
   * Holds the ivReallyGoodAtChatting argument.
   */
  @NonNull
  public final ImageView titleImage;

  /**
   * Holds the ivSale argument.
   */
  @NonNull
  public final AutoResizeImageView autoResizeImage;

  @NonNull
  public final LinearLayout intimacyLayout;

  @NonNull
  public final ScalableLinearLayout modelLayout;

  @NonNull
  public final RecyclerView hotKeywordList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout searchLayout;

  /**
   * Holds the sivCustomSpeech argument.
   */
  @NonNull
  public final ScalableImageView thirdImageButton;

  @NonNull
  public final ScalableImageView keyboardButton;

  /**
   * Holds the sivTutorHelpBack argument.
   */
  @NonNull
  public final ScalableImageView secondImageButton;

  /**
   * Holds sllArouseCuriosity; the entry numbering does not follow the parameter order, for example
   * firstEntry comes from sllChatUpLine.
   */
  @NonNull
  public final ScalableLinearLayout secondEntry;

  @NonNull
  public final ScalableLinearLayout firstEntry;

  /**
   * Holds the sllEscalationOfAmbiguity argument.
   */
  @NonNull
  public final ScalableLinearLayout fifthEntry;

  @NonNull
  public final ScalableLinearLayout thirdEntry;

  @NonNull
  public final ScalableLinearLayout fourthEntry;

  /**
   * Holds the swipeRefreshLayout argument.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView intimacyText;

  @NonNull
  public final TextView modelText;

  /**
   * Holds the tvMoreSpeech argument.
   */
  @NonNull
  public final TextView actionText;

  /**
   * Holds the unpaidOrder argument.
   */
  @NonNull
  public final ConstraintLayout unpaidOrderLayout;

  /**
   * The field is named layout, so callers set the HomeViewModel with setLayout rather than with a
   * setViewModel.
   */
  @Bindable
  protected HomeViewModel layout;

  /**
   * A subclass must pass the views in this parameter order; each is stored in the field assigned
   * below, whose name may differ.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnSaleClose, ImageView closeUnpaidOrder, ViewFlipper hintFlipper,
      LinearLayout hotSearchTextsLayout, ImageView ivBg, ImageView ivReallyGoodAtChatting,
      AutoResizeImageView ivSale, LinearLayout llIntimacy, ScalableLinearLayout llModel,
      RecyclerView rvHotKeyword, NestedScrollView scrollView, FrameLayout searchLayout,
      ScalableImageView sivCustomSpeech, ScalableImageView sivKeyboard,
      ScalableImageView sivTutorHelpBack, ScalableLinearLayout sllArouseCuriosity,
      ScalableLinearLayout sllChatUpLine, ScalableLinearLayout sllEscalationOfAmbiguity,
      ScalableLinearLayout sllExpressInterest, ScalableLinearLayout sllRomanticSentiment,
      SwipeRefreshLayout swipeRefreshLayout, LinearLayout topLayout, TextView tvIntimacy,
      TextView tvModel, TextView tvMoreSpeech, ConstraintLayout unpaidOrder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionImage = btnSaleClose;
    this.unpaidOrderImage = closeUnpaidOrder;
    this.hintFlipper = hintFlipper;
    this.hotSearchTextsLayout = hotSearchTextsLayout;
    this.bgImage = ivBg;
    this.titleImage = ivReallyGoodAtChatting;
    this.autoResizeImage = ivSale;
    this.intimacyLayout = llIntimacy;
    this.modelLayout = llModel;
    this.hotKeywordList = rvHotKeyword;
    this.scrollView = scrollView;
    this.searchLayout = searchLayout;
    this.thirdImageButton = sivCustomSpeech;
    this.keyboardButton = sivKeyboard;
    this.secondImageButton = sivTutorHelpBack;
    this.secondEntry = sllArouseCuriosity;
    this.firstEntry = sllChatUpLine;
    this.fifthEntry = sllEscalationOfAmbiguity;
    this.thirdEntry = sllExpressInterest;
    this.fourthEntry = sllRomanticSentiment;
    this.refreshLayout = swipeRefreshLayout;
    this.topLayout = topLayout;
    this.intimacyText = tvIntimacy;
    this.modelText = tvModel;
    this.actionText = tvMoreSpeech;
    this.unpaidOrderLayout = unpaidOrder;
  }

  public abstract void setLayout(@Nullable HomeViewModel layout);

  @Nullable
  public HomeViewModel getLayout() {
    return layout;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component goes to the library unchanged; callers without one should use the overload
    // that supplies the default.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the root comes back detached.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // Supplies the library's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding registered for fragment_home extends this class.
    return (FragmentHomeBinding) bind(component, view, R.layout.fragment_home);
  }
}
