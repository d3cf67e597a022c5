package com.tellmobilibrary.applovin;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the optional AppLovin ad module (an ad service): prints the interstitial it would show.
 */
public class InterstitialAdSs {
    public static void show(Activity activity, Context context) {
        System.out.println("AppLovin interstitial");
    }
}
