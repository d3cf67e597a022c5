/*
 * MobPub settings: the shared rules plus interstitial and reward ids.
 */
package com.melrarex.library.models.Ads;

public class MobPub extends AppEventAds {
    public String INTERSTITIAL_ID;
    public String REWARD_ID;
}
