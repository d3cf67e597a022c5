package com.acornlabsus.tellmobilibraryadmob;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the optional Admob ad module (an ad service): prints the interstitial it would show.
 */
public class InterstitialAdSs {
    public static void show(Activity activity, Context context, String appId, String adunitId) {
        System.out.println("Admob interstitial: " + appId + " " + adunitId);
    }
}
