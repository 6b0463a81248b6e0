/*
 * Small replacement for the Matisse image picker (com.zhihu.matisse), which no registry serves.
 * The picking itself is the system picker (ACTION_GET_CONTENT for image/*, EXTRA_ALLOW_MULTIPLE);
 * this class reads its result back the way the app's callers read Matisse's.
 */
package com.zhihu.matisse;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class Matisse {

    private Matisse() {
    }

    /** The picked uris: the clip data of a multiple pick, else the single data uri. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) return uris;
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) uris.add(uri);
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** The picked pictures as file paths; a content uri is copied to a cache file first. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            File file = UriUtils.uri2File(uri);
            if (file != null) paths.add(file.getAbsolutePath());
        }
        return paths;
    }
}
