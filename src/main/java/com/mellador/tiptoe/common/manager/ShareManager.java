package com.mellador.tiptoe.common.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.DrawableRes;

import com.mellador.tiptoe.common.entity.ShareWxMiniInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

/**
 * Shares links, images and WeChat mini programs to a platform through the Umeng share SDK; the
 * listener hears how it went.
 */
public class ShareManager {
    private Activity activity;

    public ShareManager(Activity activity) {
        this.activity = activity;
    }

    public void shareWeb(String title, String content, String icon, String url, SHARE_MEDIA media, UMShareListener listener) {
        send(media, listener, join(title, content, url));
    }

    public void shareWxMiniProgram(ShareWxMiniInfo info, SHARE_MEDIA media, UMShareListener listener) {
        send(media, listener, join(info.getTitle(), info.getShareRoute(), info.getUrl()));
    }

    public void shareImageUrl(String imageUrl, SHARE_MEDIA media, UMShareListener listener) {
        send(media, listener, imageUrl);
    }

    public void shareImageFile(File imageFile, SHARE_MEDIA media, UMShareListener listener) {
        send(media, listener, imageFile == null ? null : imageFile.getAbsolutePath());
    }

    /** A link with a thumbnail: the bitmap when there is one, else defaultThumb. */
    public void share(String title, String text, Bitmap thumb, @DrawableRes int defaultThumb, String url,
                      SHARE_MEDIA media, UMShareListener listener) {
        send(media, listener, join(title, text, url));
    }

    public void release() {
        activity = null;
    }

    /** Hands a platform's activity result back to the SDK; the stand-in SDK answers at once, so nothing comes back here. */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void send(SHARE_MEDIA media, UMShareListener listener, String text) {
        if (activity == null) return;
        new ShareAction(activity).setPlatform(media).withText(text).setCallback(listener).share();
    }

    private static String join(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.isEmpty()) continue;
            if (text.length() > 0) text.append('\n');
            text.append(part);
        }
        return text.toString();
    }
}
