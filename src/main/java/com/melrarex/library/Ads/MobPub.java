/*
 * Decides, from the server-supplied mobpub settings in AppData, whether an interstitial or a
 * reward video should appear when the app opens or closes, and shows it through an optional ad
 * module reached by reflection. Both gated methods apply the same sequence: a switch flag, a
 * first-launch rule, then either a minute gap since the last show or an open count. Interstitials
 * and reward videos keep separate last-shown dates in AppData but share the application open
 * count, which either gate's count branch resets to zero. Last-shown dates are updated only in
 * AppData; this class stores just the open count.
 */
package com.melrarex.library.Ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.melrarex.library.Helpers.HelperUtils;
import com.melrarex.library.Logger.Logger;
import com.melrarex.library.Static.AppData;
import com.melrarex.library.storage.GenericSingleStorage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

public class MobPub {

    /**
     * Used only to store the reset application open count.
     */
    private GenericSingleStorage genericSingleStorage;
    public Activity activity;
    public Context context;

    /**
     * Class names resolved at run time; each show method checks that the class exists before
     * loading it.
     */
    private String REWARD_VIDEO_ACTIVITY = "com.tellmobilibrary.mobpub.RewardAds";
    private String INTERSTITIAL_ACTIVITY = "com.tellmobilibrary.mobpub.InterstitialAdSs";
    private String FLOAT_BANNER_ACTIVITY = "com.tellmobilibrary.mobpub.FloatingBannerAd";

    /**
     * Sets only activity; context stays null, so the interstitial module receives a null Context.
     */
    public MobPub(Activity activity) {
        this.activity = activity;
        this.genericSingleStorage =new GenericSingleStorage(activity);
    }

    /**
     * Leaves activity null, so showFloatBanner and showVideoBanner do nothing for instances built
     * this way.
     */
    public MobPub(Context context) {
        this.context = context;
        this.genericSingleStorage =new GenericSingleStorage(context);
    }


    /**
     * With count detection and a repeat count of 4, a non-first opening with appOpenCount 3
     * returns early, while 4 resets the counter and shows the interstitial.
     */
    public void showInterstitial(boolean isAppOpening, boolean firstLaunch, int appOpenCount, String inventory_id) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // Read on every call, so the client response and its mobpub config must already be in
        // AppData or this throws NullPointerException.
        com.melrarex.library.models.Ads.MobPub mobpubModel = AppData.userClientResponseModel.sdk_config.mobpub;
        if (isAppOpening) {
            if (mobpubModel.APP_OPENING_SHOW_INTERSTITIAL == 1) {
                if (!firstLaunch) {
                    // Any detection value other than the minutes constant falls through to
                    // counting opens.
                    if (mobpubModel.APP_OPENING_DETECTION.equals(com.melrarex.library.models.Ads.MobPub.APP_DETECTION_MINUTES)) {
                        if (HelperUtils.getMinutes(new Date(), AppData.MOBPUB_INTERSTITIAL_LAST_SHOWN_DATE) < mobpubModel.APP_OPENING_INTERSTITIAL_REPEAT_MINUTE) {
                            return;
                        }
                    } else {
                        if (appOpenCount < mobpubModel.APP_OPENING_INTERSTITIAL_REPEAT_BY_COUNT) {
                            return;
                        } else {
                            // The same AppData counter is also reset by showRewardVideo's count
                            // branch, and the reset takes effect even if no ad class is present.
                            AppData.APPLICATION_OPEN_COUNT = 0;
                            genericSingleStorage.store(GenericSingleStorage.APPLICATION_OPEN_COUNT, AppData.APPLICATION_OPEN_COUNT + "");
                        }
                    }
                } else {
                    if (mobpubModel.APP_OPENING_INTERSTITIAL_SHOW_FIRST_LAUCNH == 1) {
                        if (HelperUtils.getMinutes(new Date(), AppData.MOBPUB_INTERSTITIAL_LAST_SHOWN_DATE) < mobpubModel.APP_OPENING_INTERSTITIAL_FIRST_SHOW_MINUTE) {
                            return;
                        }
                    } else {
                        return;
                    }
                }
                showInterstitial(inventory_id);
                // Updated only in AppData; this class writes no last-shown date to storage.
                AppData.MOBPUB_INTERSTITIAL_LAST_SHOWN_DATE = new Date();
            }
        } else {
            if (mobpubModel.APP_CLOSING_SHOW_INTERSTITIAL == 1) {
                // Only the first launch is gated; later closings always show the ad
                if (firstLaunch) {
                    if (mobpubModel.APP_CLOSING_INTERSTITIAL_SHOW_FIRST_LAUCNH == 1) {
                        // The closing count branch compares appOpenCount but, unlike the opening
                        // path, never resets it.
                        if (mobpubModel.APP_CLOSING_DETECTION.equals(com.melrarex.library.models.Ads.MobPub.APP_DETECTION_MINUTES)) {
                            if (HelperUtils.getMinutes(new Date(), AppData.MOBPUB_INTERSTITIAL_LAST_SHOWN_DATE) < mobpubModel.APP_CLOSING_INTERSTITIAL_FIRST_SHOW_MINUTE)
                                return;
                        } else {
                            if (appOpenCount < mobpubModel.APP_CLOSING_INTERSTITIAL_REPEAT_BY_COUNT) {
                                return;
                            }
                        }
                    } else {
                        return;
                    }
                }
                showInterstitial(inventory_id);
                AppData.MOBPUB_INTERSTITIAL_LAST_SHOWN_DATE = new Date();
            }
        }
    }

    /**
     * Invokes a public static show(Activity, Context, String), passing the field the constructor
     * did not set as null; failures inside it surface as InvocationTargetException.
     */
    public void showInterstitial(String adunit_id) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Logger.debug("MobPub: showInterstitial()");
        // The ad module is optional and is called by reflection when present
        if (HelperUtils.isClass(INTERSTITIAL_ACTIVITY)) {
            Class<?> interstitialClass = Class.forName(INTERSTITIAL_ACTIVITY);
            Method show = interstitialClass.getMethod("show", Activity.class, Context.class, String.class);
            show.invoke(null, activity, context, adunit_id);
        }
    }

    /**
     * Requires an activity in addition to the module class and forwards AdsStaticData.BANNER_AD_ID
     * as the last int argument.
     */
    public void showFloatBanner(String position, String size, String adunit_id, ViewGroup activityView) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, InstantiationException {
        Logger.debug("MobPub: showFloatBanner()");
        if (HelperUtils.isClass(FLOAT_BANNER_ACTIVITY)) {
            if (activity !=null) {
                Class<?> floatBannerClass = Class.forName(FLOAT_BANNER_ACTIVITY);
                Method show = floatBannerClass.getMethod("show", Activity.class, String.class, String.class, String.class, ViewGroup.class, int.class);
                show.invoke(null, activity, position, size, adunit_id, activityView, AdsStaticData.BANNER_AD_ID);
            }
        }
    }

    /**
     * Same gate as showInterstitial but driven by the REWARD settings and
     * MOBPUB_VIDEO_REWARD_LAST_SHOWN_DATE. Example: minute detection, repeat minute 10, last
     * reward 12 minutes ago, not first launch; 12 is not below 10, so with a non-empty adunit_id
     * the video is shown.
     */
    public void showRewardVideo(boolean isAppOpening, boolean firstLaunch, int appOpenCount, String adunit_id) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, InstantiationException {
        com.melrarex.library.models.Ads.MobPub mobpubModel = AppData.userClientResponseModel.sdk_config.mobpub;
        if (isAppOpening) {
            if (mobpubModel.APP_OPENING_SHOW_REWARD == 1) {
                if (!firstLaunch) {
                    if (mobpubModel.APP_OPENING_DETECTION.equals(com.melrarex.library.models.Ads.MobPub.APP_DETECTION_MINUTES)) {
                        if (HelperUtils.getMinutes(new Date(), AppData.MOBPUB_VIDEO_REWARD_LAST_SHOWN_DATE) < mobpubModel.APP_OPENING_REWARD_REPEAT_MINUTE) {
                            return;
                        }
                    } else {
                        if (appOpenCount < mobpubModel.APP_OPENING_REWARD_REPEAT_BY_COUNT) {
                            return;
                        } else {
                            // Runs before the adunit_id check below, so a null or empty id still
                            // clears the count without showing anything.
                            AppData.APPLICATION_OPEN_COUNT = 0;
                            genericSingleStorage.store(GenericSingleStorage.APPLICATION_OPEN_COUNT, AppData.APPLICATION_OPEN_COUNT + "");
                        }
                    }
                } else {
                    if (mobpubModel.APP_OPENING_REWARD_SHOW_FIRST_LAUCNH == 1) {
                        if (HelperUtils.getMinutes(new Date(), AppData.MOBPUB_VIDEO_REWARD_LAST_SHOWN_DATE) < mobpubModel.APP_OPENING_REWARD_FIRST_SHOW_MINUTE) {
                            return;
                        }
                    } else {
                        return;
                    }
                }
                // A null or empty id skips the video and leaves the last-shown date unchanged, so
                // the minute gap keeps counting from the earlier show.
                if (adunit_id != null && !adunit_id.equals("")) {
                    showVideoBanner(adunit_id);
                    AppData.MOBPUB_VIDEO_REWARD_LAST_SHOWN_DATE = new Date();
                }
            }
        } else {
            if (mobpubModel.APP_CLOSING_SHOW_REWARD == 1) {
                // Only the first launch is gated; later closings always show the ad
                if (firstLaunch) {
                    if (mobpubModel.APP_CLOSING_REWARD_SHOW_FIRST_LAUCNH == 1) {
                        if (mobpubModel.APP_CLOSING_DETECTION.equals(com.melrarex.library.models.Ads.MobPub.APP_DETECTION_MINUTES)) {
                            if (HelperUtils.getMinutes(new Date(), AppData.MOBPUB_VIDEO_REWARD_LAST_SHOWN_DATE) < mobpubModel.APP_CLOSING_REWARD_FIRST_SHOW_MINUTE)
                                return;
                        } else {
                            // Closing in count mode compares only; the shared counter is left as
                            // it is.
                            if (appOpenCount < mobpubModel.APP_CLOSING_REWARD_REPEAT_BY_COUNT) {
                                return;
                            }
                        }
                    } else {
                        return;
                    }
                }
                // The same id check as on opening, so the closing date is recorded only when a
                // video call is made.
                if (adunit_id != null && !adunit_id.equals("")) {
                    showVideoBanner(adunit_id);
                    AppData.MOBPUB_VIDEO_REWARD_LAST_SHOWN_DATE = new Date();
                }
            }
        }
    }

    /**
     * Needs an activity and the REWARD_VIDEO_ACTIVITY class; otherwise it returns silently without
     * touching any state.
     */
    public void showVideoBanner(String adunit_id) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, InstantiationException {
        Logger.debug("MobPub: showVideoBanner()");
        if (HelperUtils.isClass(REWARD_VIDEO_ACTIVITY)) {
            if (activity !=null) {
                Class<?> rewardVideoClass = Class.forName(REWARD_VIDEO_ACTIVITY);
                Method show = rewardVideoClass.getMethod("show", Activity.class, Context.class, String.class);
                // The Context argument is always null here, so the module receives only the
                // activity.
                show.invoke(null, activity, null, adunit_id);
            }
        }
    }
}
