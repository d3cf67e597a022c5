/*
 * SET_CONFIG stores each argument in its matching static field, replacing any earlier call's
 * values.
 */
package com.acornlabsus.tellmobilibraryadmob;

import android.view.ViewGroup;

/**
 * Stand-in for the optional Admob ad module (an ad service): keeps the settings it is handed.
 */
public class Configuration {
    public static String APP_ID, BANNER_ID, INTERSTITIAL_ID, REWARD_ID, BANNER_SIZE, BANNER_POSITION, FLOAT_BANNER_SIZE, FLOAT_BANNER_POSITION;
    public static ViewGroup ACTIVITY_VIEW;

    public static void SET_CONFIG(String appId, String bannerId, String interstitialId, String rewardId, String bannerSize, String bannerPosition, String floatBannerSize, String floatBannerPosition, ViewGroup activityView) {
        APP_ID = appId;
        BANNER_ID = bannerId;
        INTERSTITIAL_ID = interstitialId;
        REWARD_ID = rewardId;
        BANNER_SIZE = bannerSize;
        BANNER_POSITION = bannerPosition;
        FLOAT_BANNER_SIZE = floatBannerSize;
        FLOAT_BANNER_POSITION = floatBannerPosition;
        ACTIVITY_VIEW = activityView;
    }
}
