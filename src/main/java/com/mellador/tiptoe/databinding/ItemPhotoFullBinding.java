/*
 * Provides view binding for a FrameLayout that holds a GestureImageView and a ProgressBar, which
 * are found by id when bind runs. Both inflate overloads end in bind. bind either returns a
 * binding holding both children or throws an error that names the first id it could not find.
 */
package com.mellador.tiptoe.databinding;

import com.mellador.tiptoe.R;

public final class ItemPhotoFullBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootView;

    @androidx.annotation.NonNull
    public final com.alexvasilkov.gestures.views.GestureImageView photoFullImage;

    @androidx.annotation.NonNull
    public final android.widget.ProgressBar photoFullProgress;

    private ItemPhotoFullBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
            @androidx.annotation.NonNull com.alexvasilkov.gestures.views.GestureImageView photoFullImage,
            @androidx.annotation.NonNull android.widget.ProgressBar photoFullProgress) {
        this.rootView = rootView;
        this.photoFullImage = photoFullImage;
        this.photoFullProgress = photoFullProgress;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemPhotoFullBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemPhotoFullBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The view is attached to the parent by hand after inflation. If attachToParent is true
        // and parent is null, addView throws NullPointerException.
        android.view.View root = inflater.inflate(R.layout.item_photo_full, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemPhotoFullBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        // id always holds the id most recently looked up, so after a break the message names the
        // missing view. Example: if the image is found but the progress bar is not, id is
        // photo_full_progress.
        missingId: {
            id = R.id.photo_full_image;
            com.alexvasilkov.gestures.views.GestureImageView photoFullImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (photoFullImage == null) {
                break missingId;
            }

            id = R.id.photo_full_progress;
            android.widget.ProgressBar photoFullProgress = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (photoFullProgress == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so a root of any other type throws
            // ClassCastException even when both children are present.
            return new ItemPhotoFullBinding((android.widget.FrameLayout) rootView, photoFullImage,
                    photoFullProgress);
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
