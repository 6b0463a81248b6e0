package com.mellador.tiptoe.common.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.flqy.baselibrary.entity.PhotoItem;
import com.mellador.tiptoe.App;
import com.mellador.tiptoe.api.ApiConstants;
import com.mellador.tiptoe.api.AppHeader;
import com.mellador.tiptoe.common.manager.EventTracker;

import java.io.File;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Small static helpers used across the app.
 */
public class Utils {

    /** True on an emulator, judged from the build's fingerprint, model and hardware. */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk");
    }

    /** The numeric channel id sent in the app header. */
    public static String getChannelId() {
        return AppHeader.DEFAULT_CHANNEL_ID;
    }

    /** Yuan with at most two decimals and no trailing zeros: 30 gives "30", 19.9 gives "19.9". */
    public static String formatMoney(float yuan) {
        return new BigDecimal(Float.toString(yuan)).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /** Hands a web page its cookie for the url's site. */
    public static void setCookie(String url, String key, String value) {
        CookieManager.getInstance().setCookie(url, key + "=" + value);
    }

    /** Opens a link or app scheme with whatever app handles it; false when none does. */
    public static boolean openUri(Context context, String uri) {
        if (TextUtils.isEmpty(uri)) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static Intent cameraIntent(Context context, File output) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", output);
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    /** Opens the camera to take a photo into output; the result comes back to the caller. */
    public static void takePhoto(Activity activity, int requestCode, File output) {
        activity.startActivityForResult(cameraIntent(activity, output), requestCode);
    }

    public static void takePhoto(Fragment fragment, int requestCode, File output) {
        fragment.startActivityForResult(cameraIntent(fragment.requireContext(), output), requestCode);
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static void openLocationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The last path segment of a URL, without its query. */
    public static String getFileNameFromUrl(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(path) ? String.valueOf(System.currentTimeMillis()) : path;
    }

    /** A path the server gave relative to its base, made absolute. */
    public static String toFullUrl(String url) {
        if (url == null || url.contains("://")) return url;
        return ApiConstants.INSTANCE.getBASE_URL() + "/" + (url.startsWith("/") ? url.substring(1) : url);
    }

    public static ArrayList<PhotoItem> toPhotoItems(List<String> uris) {
        ArrayList<PhotoItem> items = new ArrayList<>();
        for (String uri : uris) {
            PhotoItem item = new PhotoItem();
            item.setUri(uri);
            item.setThumbUri(uri);
            items.add(item);
        }
        return items;
    }

    public static boolean saveDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return saveBitmapToGallery(((BitmapDrawable) drawable).getBitmap());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return saveBitmapToGallery(bitmap);
    }

    /** A w x h QR code of the text, black on white, with the logo (if any) drawn at its centre. */
    public static Bitmap createQrCode(String text, int w, int h, Bitmap logo) {
        java.util.Map<com.google.zxing.EncodeHintType, Object> hints = new java.util.HashMap<>();
        hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8");
        // High error correction, so the code still reads with the logo over its middle.
        hints.put(com.google.zxing.EncodeHintType.ERROR_CORRECTION, com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.H);
        hints.put(com.google.zxing.EncodeHintType.MARGIN, 1);
        com.google.zxing.common.BitMatrix matrix;
        try {
            matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, w, h, hints);
        } catch (com.google.zxing.WriterException e) {
            return null;
        }
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) pixels[y * w + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        if (logo != null) {
            int size = Math.min(w, h) / 5;
            int left = (w - size) / 2, top = (h - size) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new android.graphics.Rect(left, top, left + size, top + size), null);
        }
        return bitmap;
    }

    /** Adds the image to the phone's gallery (Pictures) as a PNG. */
    public static boolean saveBitmapToGallery(Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = App.getInstance().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) return false;
        try (OutputStream out = App.getInstance().getContentResolver().openOutputStream(uri)) {
            return out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return false;
        }
    }

    /** After a login: reports the keyboard state, which only a logged-in user sends. */
    public static void onUserLogin() {
        EventTracker.reportKeyBoardStatus();
    }
}
