package com.acornlabsus.tellmobilibraryadmob;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the optional Admob ad module (an ad service): prints the float banner it would show
 * and adds a plain coloured view with the given id in its place.
 */
public class FloatingBannerAd {
    public static void show(Activity activity, String position, String size, String appId, String adunitId, ViewGroup activityView, int id) {
        System.out.println("Admob float banner " + size + " at " + position + ": " + appId + " " + adunitId);
        View banner = new View(activity);
        banner.setId(id);
        banner.setBackgroundColor(Color.rgb(0x2e, 0x7d, 0x32));
        activityView.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
    }
}
