/*
 * Names for the mobfox network and its interstitial type.
 */
package com.melrarex.library.configuration.Ads;

public class MobFoxData {
    public static final String MOBFOX = "mobfox";
    public static final String INTERSTITIAL = "interstitial";
}
