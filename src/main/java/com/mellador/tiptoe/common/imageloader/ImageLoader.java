/*
 * Wraps Glide in two forms: with(view).load(url) for a plain load, and a static load that adds a
 * thumbnail and reports the main image's outcome through LoadCallback. Each Glide.with(view) ties
 * the request to the view's lifecycle, and into(view) replaces any earlier request on that view.
 */
package com.mellador.tiptoe.common.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Loads remote images into image views through Glide.
 */
public final class ImageLoader {
    private final ImageView view;

    private ImageLoader(ImageView view) {
        this.view = view;
    }

    /**
     * Makes a new wrapper on each call, holding only the view.
     */
    public static ImageLoader with(ImageView view) {
        return new ImageLoader(view);
    }

    public void load(String url) {
        Glide.with(view).load(url).into(view);
    }

    /**
     * Shows thumbUrl while url loads; callback hears whether url itself loaded.
     */
    public static void load(String url, String thumbUrl, ImageView view, LoadCallback callback) {
        // The listener sits on the main request only, so the thumbnail's result never reaches
        // callback; callback must not be null.
        Glide.with(view)
                .load(url)
                .thumbnail(Glide.with(view).load(thumbUrl))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model,
                                                @NonNull Target<Drawable> target, boolean isFirstResource) {
                        callback.onFailure();
                        // Returning false lets Glide go on with its default handling of the
                        // failure on the view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model,
                                                   Target<Drawable> target, @NonNull DataSource dataSource,
                                                   boolean isFirstResource) {
                        callback.onSuccess();
                        // Returning false lets Glide go on to set the drawable on the view itself.
                        return false;
                    }
                })
                .into(view);
    }

    public interface LoadCallback {
        void onSuccess();

        void onFailure();
    }
}
