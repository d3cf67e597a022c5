/*
 * MobFox settings: the shared rules plus one interstitial id.
 */
package com.melrarex.library.models.Ads;

public class Mobfox extends AppEventAds {
    public String MOBFOX_INTERSTITIAL_ID;
}
