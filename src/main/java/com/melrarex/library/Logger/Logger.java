/*
 * Sends debug messages to the Android log under one shared tag.
 */
package com.melrarex.library.Logger;

import android.util.Log;

public class Logger {
    private static final String TAG = "melrarex";

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
