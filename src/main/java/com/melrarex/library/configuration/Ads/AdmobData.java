/*
 * Names for the admob network and its interstitial and reward video types.
 */
package com.melrarex.library.configuration.Ads;

public class AdmobData {
    public static final String ADMOB = "admob";
    public static final String INTERSTITIAL = "interstitial";
    public static final String REWARD_VIDEO = "reward_video";
}
