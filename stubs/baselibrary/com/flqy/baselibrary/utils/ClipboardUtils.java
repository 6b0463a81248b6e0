// Stand-in for the app's base library (com.flqy.baselibrary, not served): the system clipboard.
package com.flqy.baselibrary.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.flqy.baselibrary.BaseApp;

public class ClipboardUtils {
    private static ClipboardManager manager(Context context) {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static void copyText(Context context, CharSequence text) {
        manager(context).setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void copyText(CharSequence text) {
        copyText(BaseApp.getContext(), text);
    }

    public static String getText(Context context) {
        ClipData clip = manager(context).getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) return null;
        return clip.getItemAt(0).getText().toString();
    }

    public static void clear() {
        manager(BaseApp.getContext()).setPrimaryClip(ClipData.newPlainText("", ""));
    }
}
