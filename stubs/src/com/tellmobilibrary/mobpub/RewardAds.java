package com.tellmobilibrary.mobpub;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the optional MobPub ad module (an ad service): prints the reward video it would show.
 */
public class RewardAds {
    public static void show(Activity activity, Context context, String adunitId) {
        System.out.println("MobPub reward video: " + adunitId);
    }
}
