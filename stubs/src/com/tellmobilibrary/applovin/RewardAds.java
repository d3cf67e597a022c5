package com.tellmobilibrary.applovin;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the optional AppLovin ad module (an ad service): prints the reward video it would show.
 */
public class RewardAds {
    public static void show(Activity activity, Context context) {
        System.out.println("AppLovin reward video");
    }
}
