package com.melrarex.library.models.Ads;

/**
 * One entry per ad network; a network that the server leaves out stays null.
 */
public class AdsConfigurations {
    /**
     * By default Gson matches these field names to the server's JSON keys.
     */
    public Admob admob;
    public MobPub mobpub;
    public Mobfox mobfox;
    public AppLovin applovin;
}
