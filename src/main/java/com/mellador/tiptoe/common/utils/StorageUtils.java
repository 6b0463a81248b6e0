/*
 * Holds storage helpers for video work: file suffixes, a recursive delete, and two directory
 * lookups that create the directory if it is missing. The cache directory is an "svideo" folder
 * under the app's external cache. The media directory depends on the OS version: app-private
 * external files on Android 10 and above, the shared camera folder below that.
 */
package com.mellador.tiptoe.common.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class StorageUtils {
    public static class StorageDirs {

        private static final String TAG = "SDCardConstants";

        public static final String TRANSCODE_SUFFIX = ".mp4_transcode";
        public static final String CROP_SUFFIX = "-crop.mp4";
        public static final String COMPOSE_SUFFIX = "-compose.mp4";

        /**
         * The result shows only whether f itself was deleted; failures on children are not
         * checked, so a non-empty directory returns false.
         */
        private static boolean deleteRecursively(File f) {
            if (f == null || !f.exists()) {
                return true;
            }

            if (f.isDirectory()) {
                File[] files = f.listFiles();
                // listFiles returns null when the directory cannot be read; in that case nothing
                // is deleted and true is returned.
                if(files == null){
                    // 无法列出子文件，返回true
                    return true;
                }
                for (File child : files) {
                    deleteRecursively(child);
                }
            }

            return f.delete();
        }

        public static String getCacheDir(Context context) {
            File destDir = new File(context.getExternalCacheDir(), "svideo");
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            // An empty string tells the caller the directory could neither be found nor created.
            return destDir.exists() ? destDir.getPath() : "";
        }

        public static String getMediaDir(Context context){
            String fileDir;
            // Android 10's scoped storage restricts writes to shared external paths, so newer
            // versions use the app's own files directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { //存到私有空间下
                fileDir = context.getExternalFilesDir("") + File.separator + "Media" + File.separator;
            } else {
                fileDir = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera" + File.separator;
            }
            // The result of mkdirs is ignored, so the returned path, which always ends with a
            // separator, may not exist.
            File file = new File(fileDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            return fileDir;
        }
    }
}
