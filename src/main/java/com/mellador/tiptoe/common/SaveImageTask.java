package com.mellador.tiptoe.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Downloads the image at a URL and saves it to the gallery; onPostExecute gets the saved file, or
 * null when it failed. Subclasses react there (e.g. with a toast).
 */
@SuppressWarnings("deprecation")
public class SaveImageTask extends AsyncTask<String, Void, File> {
    private final WeakReference<Activity> activity;

    public SaveImageTask(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    protected File doInBackground(String... urls) {
        Activity host = activity.get();
        if (host == null || urls.length == 0 || urls[0] == null) return null;
        try {
            Bitmap bitmap = Glide.with(host.getApplicationContext()).asBitmap().load(urls[0]).submit().get();
            return ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(File imageFile) {
        super.onPostExecute(imageFile);
    }
}
