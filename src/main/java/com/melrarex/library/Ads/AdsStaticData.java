/*
 * Shared constants: class names of ad SDK activities, and the int id AppLovin passes to its
 * floating-banner show call.
 */
package com.melrarex.library.Ads;

public class AdsStaticData {
    public static String[] EXCEPTIONAL_ACTIVITES = new String[]{
            "com.google.android.gms.ads.AdActivity",
            "com.google.android.gms.ads.purchase.InAppPurchaseActivity",
            "com.google.android.gms.common.api.GoogleApiActivity",
            "com.mobfox.sdk.interstitialads.InterstitialActivity"
    };

    public static int BANNER_AD_ID = 112301211;
}
