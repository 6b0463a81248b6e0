// Stand-in for the app's base library (com.flqy.baselibrary, not served): image loading through
// Glide.
package com.flqy.baselibrary.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoader {
    public interface LoadCallback {
        void onSuccess();

        void onFailure();
    }

    private final ImageView view;

    private ImageLoader(ImageView view) {
        this.view = view;
    }

    public static ImageLoader with(ImageView view) {
        return new ImageLoader(view);
    }

    public void load(String url) {
        Glide.with(view).load(url).into(view);
    }

    /** Loads url, showing thumbUrl while it comes, and reports the outcome. */
    public static void load(String url, String thumbUrl, ImageView view, LoadCallback callback) {
        Glide.with(view).load(url)
                .thumbnail(Glide.with(view).load(thumbUrl))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (callback != null) callback.onFailure();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (callback != null) callback.onSuccess();
                        return false;
                    }
                })
                .into(view);
    }
}
