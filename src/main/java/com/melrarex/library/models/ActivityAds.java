package com.melrarex.library.models;

/**
 * The ads configured for one activity, found by activity_class.
 */
public class ActivityAds {
    /**
     * Looked up by the full class name that ApplicationService passes from getClass().getName().
     */
    public String activity_class;
    public String enable_ad;
    public String ad_sdk;
    public String ad_type;
    public String ad_unit_id;
    public String enable_floating_banner;
    public String banner_sdk;
    public String banner_unit_id;
    public String banner_position;
    public String banner_size;
}
