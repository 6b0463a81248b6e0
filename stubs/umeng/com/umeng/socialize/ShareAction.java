// Stand-in for the Umeng share SDK (not served here). It reaches no WeChat or QQ: a share is taken
// as handed over to the platform, so the callback gets onStart and then onResult on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String text;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    /** What is shared, as text (title, link or image address). */
    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public String getText() {
        return text;
    }

    public void share() {
        if (callback == null) return;
        UMShareListener listener = callback;
        SHARE_MEDIA target = platform;
        listener.onStart(target);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target == null) listener.onError(null, new IllegalStateException("no platform"));
            else listener.onResult(target);
        });
    }
}
