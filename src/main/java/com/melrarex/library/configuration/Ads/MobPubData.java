/*
 * Holds the single name string for the mobpub network.
 */
package com.melrarex.library.configuration.Ads;

public class MobPubData {
    public static final String MOBPUB = "mobpub";
}
