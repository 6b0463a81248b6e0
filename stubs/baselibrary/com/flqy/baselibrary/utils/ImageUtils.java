// Stand-in for the app's base library (com.flqy.baselibrary, not served): bitmap helpers on the
// Android framework.
package com.flqy.baselibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.flqy.baselibrary.StorageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    private static final int MAX_SIDE = 1280;

    /** Draws the view into a bitmap of its size. */
    public static Bitmap view2Bitmap(View view, Bitmap.Config config) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), config);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap scale(Bitmap src, float scaleX, float scaleY, boolean recycle) {
        Bitmap out = Bitmap.createScaledBitmap(src, Math.max(1, Math.round(src.getWidth() * scaleX)),
                Math.max(1, Math.round(src.getHeight() * scaleY)), true);
        if (recycle && out != src) src.recycle();
        return out;
    }

    /** Writes the bitmap to file; false when writing fails. */
    public static boolean save(Bitmap src, File file, Bitmap.CompressFormat format, int quality, boolean recycle) {
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            return src.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (recycle) src.recycle();
        }
    }

    /** Saves under dir (the image folder when null) as name; null when writing fails. */
    public static File saveToPath(Bitmap src, String dir, String name, Bitmap.CompressFormat format, int quality, boolean recycle) {
        File file = new File(dir == null ? StorageManager.getInstance().getImageDir() : new File(dir), name);
        return save(src, file, format, quality, recycle) ? file : null;
    }

    /** Scales the image down to at most 1280 px a side and writes it as a JPEG in the cache. */
    public static File compressImage(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return new File(path);
        File file = new File(context.getCacheDir(), "compressed_" + new File(path).getName());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file;
        } catch (IOException e) {
            return new File(path);
        }
    }
}
