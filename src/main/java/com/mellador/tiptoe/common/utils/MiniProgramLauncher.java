/*
 * Asks another app to open a mini-program page by querying that app's content provider. The caller
 * sets the public fields first; launchMiniProgram then passes them as the query's selection
 * arguments. The returned cursor is closed at once, because only the query call itself matters.
 */
package com.mellador.tiptoe.common.utils;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;

/**
 * 跳转到某个小程序的路径的启动
 */
public class MiniProgramLauncher {
    public MiniProgramLauncher(Activity activity) {
        this.activity = activity;
    }

    public static final String DEFAULT_TYPE = "0";

    public String userName;

    /**
     * 要打开的小程序页面路径
     */
    public String miniProgramPath;

    /**
     * 传递给另一边的数据
     */
    public String extraData;

    public String envVersion;


    private final Activity activity;

    public void launchMiniProgram() {
        Uri uri = Uri.parse("content://com.tencent.mm.sdk.comm.provider/launchWXMiniprogram");

        // The argument order is fixed: user name, page path, extra data, environment version, then
        // an empty fifth slot.
        String[] args = new String[5];

        args[0] = userName;
        args[1] = miniProgramPath;
        args[2] = extraData;
        args[3] = envVersion;
        args[4] = "";

        // The query returns null if no provider answers the URI. Unset fields are passed as null.
        Cursor cursor = activity.getContentResolver().query(uri,null,null,args,null);

        if (cursor != null) {
            cursor.close();
        }
    }
}
