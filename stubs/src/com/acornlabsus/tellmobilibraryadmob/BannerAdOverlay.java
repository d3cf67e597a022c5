package com.acornlabsus.tellmobilibraryadmob;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the optional Admob ad module (an ad service): prints the banner it would show.
 */
public class BannerAdOverlay {
    public static void show(Activity activity, Context context) {
        System.out.println("Admob banner " + Configuration.BANNER_SIZE + " at " + Configuration.BANNER_POSITION + ": " + Configuration.APP_ID + " " + Configuration.BANNER_ID);
    }
}
