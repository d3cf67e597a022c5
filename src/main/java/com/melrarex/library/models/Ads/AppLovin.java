/*
 * AppLovin settings, made only of the opening and closing rules every network shares.
 */
package com.melrarex.library.models.Ads;

public class AppLovin extends AppEventAds {
}
