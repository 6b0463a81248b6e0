/*
 * Declares the six views of the item_video_play layout and the bindable ItemVideoPlayVM variable,
 * and hands out instances through static factories. inflate builds the view tree and the binding
 * from that layout together, while bind wraps a view that is already inflated. Both use the
 * default binding component and cast the result to this type. ItemVideoPlayBindingImpl implements
 * setItem and fills the views from the item.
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
import android.widget.ImageView;
import android.widget.TextView;
import com.mellador.tiptoe.ui.video.play.ItemVideoPlayVM;

/**
 * One page of the video player (item_video_play) bound to its ItemVideoPlayVM.
 */
public abstract class ItemVideoPlayBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final TextView tvIssuer;

    @NonNull
    public final TextView tvLike;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvTitle;

    @Bindable
    protected ItemVideoPlayVM item;

    /**
     * _localFieldCount is the number of observable slots the subclass may watch;
     * ItemVideoPlayBindingImpl passes 4.
     */
    protected ItemVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCover, TextView tvDownload, TextView tvIssuer, TextView tvLike, TextView tvShare, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvDownload = tvDownload;
        this.tvIssuer = tvIssuer;
        this.tvLike = tvLike;
        this.tvShare = tvShare;
        this.tvTitle = tvTitle;
    }

    @Nullable
    public ItemVideoPlayVM getItem() {
        return item;
    }

    public abstract void setItem(@Nullable ItemVideoPlayVM item);

    @NonNull
    public static ItemVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attachment, the new tree stands alone, and the caller adds its
        // root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemVideoPlayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_video_play, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemVideoPlayBinding bind(@NonNull View view) {
        return (ItemVideoPlayBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_video_play);
    }
}
