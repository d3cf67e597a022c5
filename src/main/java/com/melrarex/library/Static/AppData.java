package com.melrarex.library.Static;

import android.app.Activity;
import android.view.ViewGroup;

import com.melrarex.library.listeners.LinkLoadedListener;
import com.melrarex.library.models.UserClientResponseModel;

import java.util.Date;

/**
 * Values shared by the app and the library. The app sets its own settings in MainActivity; the
 * library fills in the server's answer and the counters.
 */
public class AppData {
    /**
     * Address of the configuration server; the app asks it for the configuration of PACKAGE_NAME.
     */
    public static String SERVER_URL = "http://localhost:8080";
    /**
     * Must be set before ApplicationInitializer.initialize, because it becomes the request path.
     */
    public static String PACKAGE_NAME;
    /**
     * Starts as an empty model so that activities can be read before the server answers.
     * sdk_config stays null until then.
     */
    public static UserClientResponseModel userClientResponseModel = new UserClientResponseModel();
    public static LinkLoadedListener linkLoadedListener;

    /**
     * Set by the app. LifeCycleEvents uses it for storage, toasts and finish.
     */
    public static Activity mainActivity;
    public static ViewGroup ACTIVITY_VIEW;
    public static String launchActivity;
    public static int[] APPLICATION_ICON;
    public static String[] APPLICATION_NAME;

    /**
     * Compared with equals("true"), so it must be set before the first back press. Only the exact
     * text "true" turns it on.
     */
    public static String ALLOW_EXIT_ON_BACK;
    public static String DOUBLE_TAB_EXIT_ENABLE;
    public static int TAP_COUNTER;
    public static String TAP_EXIT_MESSAGE;

    public static String ADMOB_APP_ID;
    public static String ADMOB_BANNER_ID;
    public static String ADMOB_INTERSTITIAL_ID;
    public static String ADMOB_VIDEO_REWARD_ID;

    /**
     * Grows by one on each start and each return. Count-mode opening ads set it back to 0 when
     * they show.
     */
    public static int APPLICATION_OPEN_COUNT = 0;
    public static int APPLICATION_CLOSE_COUNT = 0;

    /**
     * Kept in memory only, so they start at the time the app starts: a FIRST_SHOW_MINUTE of N
     * delays the first ad by N minutes.
     */
    public static Date ADMOB_INTERSTITIAL_LAST_SHOWN_DATE = new Date();
    public static Date ADMOB_VIDEO_REWARD_LAST_SHOWN_DATE = new Date();
    public static Date MOBFOX_INTERSTITIAL_LAST_SHOWN_DATE = new Date();
    public static Date MOBPUB_INTERSTITIAL_LAST_SHOWN_DATE = new Date();
    public static Date MOBPUB_VIDEO_REWARD_LAST_SHOWN_DATE = new Date();
    public static Date APPLOVIN_INTERSTITIAL_LAST_SHOWN_DATE = new Date();
    public static Date APPLOVIN_VIDEO_REWARD_LAST_SHOWN_DATE = new Date();
}
