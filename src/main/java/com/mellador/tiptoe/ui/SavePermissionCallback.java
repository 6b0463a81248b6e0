/*
 * Receives the storage permission result for a long-pressed pager image; when it is granted, saves
 * that image's current drawable and shows a success toast, and a denial does nothing.
 */
package com.mellador.tiptoe.ui;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.flqy.baselibrary.utils.ToastUtils;
import com.mellador.tiptoe.common.PermissionCallback;
import com.mellador.tiptoe.common.utils.Utils;

class SavePermissionCallback extends PermissionCallback<Boolean> {

    final PhotoPagerActivity activity;
    final GestureImageView image;

    SavePermissionCallback(final PhotoPagerActivity activity, final GestureImageView image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public void accept(Boolean result) {
        if (result) {
            // The drawable is read at grant time, so it is whatever the view shows then.
            Utils.saveDrawable(image.getDrawable());
            ToastUtils.show("保存成功");
        }
    }
}
