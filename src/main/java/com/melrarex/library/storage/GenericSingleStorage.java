/*
 * Saves and reads string values by key in one private preferences file that every instance shares,
 * so numbers such as the open count are kept as decimal text.
 */
package com.melrarex.library.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Single string values kept in the app's SharedPreferences.
 */
public class GenericSingleStorage {
    public static final String APPLICATION_OPEN_COUNT = "APPLICATION_OPEN_COUNT";
    public static final String MOBFOX_INTERSTITIAL_ID_LAST_SHOWN_DATE = "MOBFOX_INTERSTITIAL_ID_LAST_SHOWN_DATE";

    private SharedPreferences preferences;

    public GenericSingleStorage(Context context) {
        this.preferences = context.getSharedPreferences("GenericSingleStorage", Context.MODE_PRIVATE);
    }

    public void store(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        preferences.edit().putString(key, value).apply();
    }

    public String get(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
