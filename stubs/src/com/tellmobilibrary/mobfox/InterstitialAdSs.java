package com.tellmobilibrary.mobfox;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the optional MobFox ad module (an ad service): prints the interstitial it would show.
 */
public class InterstitialAdSs {
    public static void show(Activity activity, Context context, String adunitId) {
        System.out.println("MobFox interstitial: " + adunitId);
    }
}
