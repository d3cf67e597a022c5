package com.melrarex.library.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.melrarex.library.models.AppStatusStorageModel;

/**
 * Whether the app was last seen open or closed, kept in SharedPreferences.
 */
public class AppStatusStorage {
    private static final String IS_APP_CLOSED = "isAppClosed";
    private SharedPreferences preferences;

    public AppStatusStorage(Context context) {
        // A private preferences file named AppStatusStorage, separate from GenericSingleStorage's
        // file.
        this.preferences = context.getSharedPreferences("AppStatusStorage", Context.MODE_PRIVATE);
    }

    public void store(AppStatusStorageModel appStatusStorageModel) {
        // apply updates memory at once and writes to disk later, so a get right after already sees
        // the new value.
        preferences.edit().putBoolean(IS_APP_CLOSED, appStatusStorageModel.isAppClosed).apply();
    }

    /**
     * The stored status; an app with nothing stored counts as not closed.
     */
    public AppStatusStorageModel get() {
        AppStatusStorageModel appStatusStorageModel = new AppStatusStorageModel();
        appStatusStorageModel.isAppClosed = preferences.getBoolean(IS_APP_CLOSED, false);
        return appStatusStorageModel;
    }
}
