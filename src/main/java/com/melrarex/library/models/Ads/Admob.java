/*
 * Admob settings: the shared opening and closing rules plus fixed and floating banner placement.
 */
package com.melrarex.library.models.Ads;

public class Admob extends AppEventAds {
    public String BANNER_POSITION;
    public String BANNER_SIZE;
    public int FLOAT_BANNER_ENABLE;
    public String FLOAT_ADMOB_BANNER_POSITION;
    public String FLOAT_ADMOB_BANNER_SIZE;
}
