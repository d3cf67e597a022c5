/*
 * Names for the applovin network and its interstitial and reward video types.
 */
package com.melrarex.library.configuration.Ads;

public class AppLovinData {
    public static final String APPLOVIN = "applovin";
    public static final String INTERSTITIAL = "interstitial";
    public static final String REWARD_VIDEO = "reward_video";
}
