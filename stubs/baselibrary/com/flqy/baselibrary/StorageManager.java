// Stand-in for the app's base library (com.flqy.baselibrary, not served): the app's storage
// folders, made on first use.
package com.flqy.baselibrary;

import java.io.File;

public class StorageManager {
    private static final StorageManager INSTANCE = new StorageManager();

    public static StorageManager getInstance() {
        return INSTANCE;
    }

    private static File dir(File parent, String name) {
        File dir = new File(parent, name);
        dir.mkdirs();
        return dir;
    }

    public File getCacheDir() {
        return BaseApp.getContext().getCacheDir();
    }

    public File getImageDir() {
        return dir(BaseApp.getContext().getFilesDir(), "images");
    }

    public File getPhotoDir() {
        return dir(BaseApp.getContext().getFilesDir(), "photos");
    }
}
