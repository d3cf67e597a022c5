package com.melrarex.library.Activities;

import android.os.SystemClock;
import android.widget.Toast;

import com.melrarex.library.Ads.AdsInitializer;
import com.melrarex.library.Static.AppData;
import com.melrarex.library.models.AppStatusStorageModel;
import com.melrarex.library.storage.AppStatusStorage;
import com.melrarex.library.storage.GenericSingleStorage;

/**
 * Back presses, leaving and coming back of AppData.mainActivity.
 */
public class LifeCycleEvents {
    /**
     * Presses further apart than this many milliseconds start the count over.
     */
    private static final long TAP_INTERVAL_MILLIS = 2000;
    /**
     * Static, so the count carries across main activity instances for the life of the process.
     */
    private static int tapCount = 0;
    private static long lastTapTime = 0;

    /**
     * Finishes the main activity at once, or after TAP_COUNTER presses that each follow the last
     * within two seconds, showing TAP_EXIT_MESSAGE for the presses before.
     */
    public static void onBackPressed() {
        if (AppData.ALLOW_EXIT_ON_BACK.equals("true")) {
            AppData.mainActivity.finish();
        } else if (AppData.DOUBLE_TAB_EXIT_ENABLE.equals("true")) {
            // uptimeMillis does not follow wall clock changes, so changing the clock cannot join
            // or split presses.
            long now = SystemClock.uptimeMillis();
            if (now - lastTapTime > TAP_INTERVAL_MILLIS) {
                tapCount = 0;
            }
            lastTapTime = now;
            tapCount++;
            // Example: with TAP_COUNTER 3, the third press finishes the activity if each press
            // came within two seconds of the one before. A TAP_COUNTER of 0 or 1 finishes on the
            // first press.
            if (tapCount >= AppData.TAP_COUNTER) {
                // Reset so that a later main activity starts counting from zero.
                tapCount = 0;
                AppData.mainActivity.finish();
            } else {
                Toast.makeText(AppData.mainActivity, AppData.TAP_EXIT_MESSAGE, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The app is leaving: stored as closed, counted, and the closing ads are shown.
     */
    public static void onStop() {
        AppStatusStorageModel appStatusStorageModel = new AppStatusStorageModel();
        // onResume reads this flag to tell a real return from the first resume after the start.
        appStatusStorageModel.isAppClosed = true;
        new AppStatusStorage(AppData.mainActivity).store(appStatusStorageModel);
        // Kept in memory only, so it starts from 0 in each process.
        AppData.APPLICATION_CLOSE_COUNT++;
        AdsInitializer.init(AppData.mainActivity, null, false, false);
    }

    /**
     * The app is coming back when it was stored as closed: it is stored as open, the opening is
     * counted and the ads of a repeat opening are shown. The first resume after the start does
     * nothing, as the start has counted that opening.
     */
    public static void onResume() {
        AppStatusStorage appStatusStorage = new AppStatusStorage(AppData.mainActivity);
        if (appStatusStorage.get().isAppClosed) {
            // A new model is not closed, so a second resume without a stop in between does
            // nothing.
            appStatusStorage.store(new AppStatusStorageModel());
            AppData.APPLICATION_OPEN_COUNT++;
            // Stored so the count carries across restarts; ApplicationInitializer reads it back at
            // the start.
            new GenericSingleStorage(AppData.mainActivity).store(GenericSingleStorage.APPLICATION_OPEN_COUNT, AppData.APPLICATION_OPEN_COUNT + "");
            AdsInitializer.init(AppData.mainActivity, null, true, false);
        }
    }
}
