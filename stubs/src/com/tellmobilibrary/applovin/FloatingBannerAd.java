package com.tellmobilibrary.applovin;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the optional AppLovin ad module (an ad service): prints the float banner it would show
 * and adds a plain coloured view with the given id in its place.
 */
public class FloatingBannerAd {
    public static void show(Activity activity, String position, String size, ViewGroup activityView, int id) {
        System.out.println("AppLovin float banner " + size + " at " + position);
        View banner = new View(activity);
        banner.setId(id);
        banner.setBackgroundColor(Color.rgb(0x6a, 0x1b, 0x9a));
        activityView.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
    }
}
