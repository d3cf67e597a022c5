package com.melrarex.library.models;

import com.melrarex.library.models.Ads.AdsConfigurations;

import java.util.ArrayList;
import java.util.List;

/**
 * The configuration server's answer, read with Gson.
 */
public class UserClientResponseModel {
    public AdsConfigurations sdk_config;
    public String link;
    /**
     * Starts empty so it can be searched before the server answers.
     */
    public List<ActivityAds> activities = new ArrayList<>();
}
