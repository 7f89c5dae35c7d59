package com.ray.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper over one named SharedPreferences file; every write is saved at once.
 */
public class SPrefsManager {

    private final SharedPreferences preferences;

    private SPrefsManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * The preferences file with the given name, private to the app.
     */
    public static SPrefsManager getPreferences(Context context, String fileName) {
        return new SPrefsManager(context.getSharedPreferences(fileName, Context.MODE_PRIVATE));
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }
}
