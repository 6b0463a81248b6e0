/*
 * Wraps one private SharedPreferences file, "app_prefs", behind a process-wide singleton with
 * typed get and put calls. init replaces the instance with one built on the given context, while
 * getInstance otherwise builds it lazily from the application object. Writes use apply, so they
 * return before anything reaches disk.
 */
package com.mellador.tiptoe.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.mellador.tiptoe.App;

/**
 * The app's one key-value store (settings, flags, the saved user), kept in SharedPreferences so
 * it survives a restart.
 */
public class AppPrefs {
    /**
     * Volatile so that the unlocked first check in getInstance sees a fully built instance.
     */
    private static volatile AppPrefs instance;
    private final SharedPreferences prefs;

    private AppPrefs(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /** Opens the store for this process (at app start). */
    public static synchronized void init(Context context) {
        // Holds the same class lock as getInstance's inner block, so the two never build the
        // instance at once.
        instance = new AppPrefs(context);
    }

    public static AppPrefs getInstance() {
        if (instance == null) {
            synchronized (AppPrefs.class) {
                if (instance == null) {
                    // Fallback used when getInstance runs before init.
                    instance = new AppPrefs(App.getInstance());
                }
            }
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putBoolean(String key, boolean value) {
        // apply changes the in-memory values at once and queues the disk write, so a read right
        // after sees the new value.
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
