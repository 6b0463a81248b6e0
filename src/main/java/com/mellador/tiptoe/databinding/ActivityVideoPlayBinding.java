/*
 * Declares the typed handle for activity_video_play: a single ViewPager2 and the bindable
 * VideoPlayViewModel slot. inflate and bind go through ViewDataBinding with the default component
 * and cast the result. ActivityVideoPlayBindingImpl implements setViewModel and moves the view
 * model's adapter into the pager.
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
import androidx.viewpager2.widget.ViewPager2;
import com.mellador.tiptoe.ui.video.play.VideoPlayViewModel;

/**
 * Holds the vertical pager of activity_video_play and its VideoPlayViewModel.
 */
public abstract class ActivityVideoPlayBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Null until setViewModel runs; the subclass's executeBindings reads it to choose the pager's
     * adapter.
     */
    @Bindable
    protected VideoPlayViewModel viewModel;

    protected ActivityVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
    }

    @Nullable
    public VideoPlayViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable VideoPlayViewModel viewModel);

    @NonNull
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToRoot false, so the caller places the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityVideoPlayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_play, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds to a view already inflated from activity_video_play, using the default component.
     */
    public static ActivityVideoPlayBinding bind(@NonNull View view) {
        return (ActivityVideoPlayBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_video_play);
    }
}
