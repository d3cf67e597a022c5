package com.acornlabsus.tellmobilibraryadmob;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the optional Admob ad module (an ad service): prints the reward video it would show.
 */
public class RewardAds {
    public static void show(Activity activity, Context context, String appId, String adunitId) {
        System.out.println("Admob reward video: " + appId + " " + adunitId);
    }
}
