/*
 * Abstract data-binding base for fragment_video_list, holding the refresh layout, the recycler and
 * the bindable view model. The constructor sets the view fields once, and the subclass supplies
 * setViewModel and the binding pass. The static inflate and bind methods build whatever binding
 * the library maps to that layout, using the default component, and cast it to this type.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.mellador.tiptoe.ui.video.list.VideoListViewModel;

/**
 * Holds the views of fragment_video_list (a refreshable grid of videos) and its VideoListViewModel.
 */
public abstract class FragmentVideoListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @Bindable
    protected VideoListViewModel viewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass may register with
     * updateRegistration.
     */
    protected FragmentVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Nullable
    public VideoListViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable VideoListViewModel viewModel);

    @NonNull
    public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller must add the root itself, and the layout_
        // attributes of the root are not resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast throws ClassCastException if this layout is mapped to a binding class that does
        // not extend this one.
        return (FragmentVideoListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_video_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentVideoListBinding bind(@NonNull View view) {
        // The view passed in must be the root of an already inflated fragment_video_list.
        return (FragmentVideoListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_video_list);
    }
}
