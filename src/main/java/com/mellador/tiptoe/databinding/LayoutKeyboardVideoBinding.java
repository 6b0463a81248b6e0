/*
 * Declares the six views of layout_keyboard_video and a bindable VideoControlViewModel, and
 * creates bindings for that layout. inflate builds the tree and the binding together, and bind
 * attaches to an existing view. Both go through the default binding component and cast the result
 * to this type. LayoutKeyboardVideoBindingImpl supplies setViewModel and binds no expressions, so
 * what the views show is set through the public fields.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.R;
import com.mellador.tiptoe.ui.keyboard.video.VideoControlViewModel;

/**
 * Base binding for layout_keyboard_video: the video and its controls, which
 * VideoControlViewModel drives.
 */
public abstract class LayoutKeyboardVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final VideoView videoView;

  /**
   * Stored by setViewModel and returned by getViewModel; the empty executeBindings in the Impl
   * never reads it.
   */
  @Bindable
  protected VideoControlViewModel viewModel;

  /**
   * The Impl passes 0 for _localFieldCount, because it watches no observable.
   */
  protected LayoutKeyboardVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, ImageView btnPlay, LinearLayout controlLayout, SeekBar seekBar, TextView tvTime,
      VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnPlay = btnPlay;
    this.controlLayout = controlLayout;
    this.seekBar = seekBar;
    this.tvTime = tvTime;
    this.videoView = videoView;
  }

  public abstract void setViewModel(@Nullable VideoControlViewModel viewModel);

  @Nullable
  public VideoControlViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static LayoutKeyboardVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false gives the new root layout params without adding it to
    // root.
    return (LayoutKeyboardVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_keyboard_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutKeyboardVideoBinding bind(@NonNull View view) {
    return (LayoutKeyboardVideoBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_keyboard_video);
  }
}
