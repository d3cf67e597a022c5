/*
 * Decides, from the server-supplied Mobfox settings in AppData, whether an interstitial should
 * appear when the app opens or closes, and shows ads through an optional ad module reached by
 * reflection. The gated showInterstitial overload checks a switch flag, a first-launch rule, then
 * either a minute gap since the last show or an open count, and only then calls the plain
 * overload. After a show it records the time in AppData and in GenericSingleStorage. The open
 * count and last-shown date are static AppData fields, so every caller shares them.
 */
package com.melrarex.library.Ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.melrarex.library.Helpers.HelperUtils;
import com.melrarex.library.Logger.Logger;
import com.melrarex.library.Static.AppData;
import com.melrarex.library.models.Ads.Mobfox;
import com.melrarex.library.storage.GenericSingleStorage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

public class MobFox {

    /**
     * Written to only for the reset open count and the last-shown date, both as strings.
     */
    private GenericSingleStorage genericSingleStorage;
    public Activity activity;
    public Context context;

    /**
     * Fully qualified class names resolved at run time; BANNER_ACTIVITY is not read by any method
     * here.
     */
    private String BANNER_ACTIVITY = "com.tellmobilibrary.mobfox.BannerAdOverlay";
    private String INTERSTITIAL_ACTIVITY = "com.tellmobilibrary.mobfox.InterstitialAdSs";
    private String FLOAT_BANNER_ACTIVITY = "com.tellmobilibrary.mobfox.FloatingBannerAd";

    /**
     * Sets only activity and leaves context null; showFloatBanner does nothing unless this
     * constructor was used.
     */
    public MobFox(Activity activity) {
        this.activity = activity;
        this.genericSingleStorage =new GenericSingleStorage(activity);
    }

    /**
     * Leaves activity null, so showFloatBanner does nothing and showInterstitial passes a null
     * Activity to the module.
     */
    public MobFox(Context context) {
        this.context = context;
        this.genericSingleStorage =new GenericSingleStorage(context);
    }


    /**
     * Opening after the first launch, the detection mode picks the test: with minutes and a repeat
     * minute of 5, a show 3 minutes ago returns early while 6 minutes shows. Otherwise, with a
     * repeat count of 3, appOpenCount 2 returns and 3 resets the count and shows.
     */
    public void showInterstitial(boolean isAppOpening, boolean firstLaunch, int appOpenCount, String inventory_id) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // Read on every call, so AppData.userClientResponseModel and its mobfox config must be
        // loaded first or this throws NullPointerException.
        Mobfox mobfoxModel = AppData.userClientResponseModel.sdk_config.mobfox;
        if (isAppOpening) {
            if (mobfoxModel.APP_OPENING_SHOW_INTERSTITIAL == 1) {
                if (!firstLaunch) {
                    if (mobfoxModel.APP_OPENING_DETECTION.equals(com.melrarex.library.models.Ads.Admob.APP_DETECTION_MINUTES)) {
                        if (HelperUtils.getMinutes(new Date(), AppData.MOBFOX_INTERSTITIAL_LAST_SHOWN_DATE) < mobfoxModel.APP_OPENING_INTERSTITIAL_REPEAT_MINUTE) {
                            return;
                        }
                    } else {
                        if (appOpenCount < mobfoxModel.APP_OPENING_INTERSTITIAL_REPEAT_BY_COUNT) {
                            return;
                        } else {
                            // The reset happens before the ad call, so it takes effect even when
                            // the module class is absent and nothing is shown.
                            AppData.APPLICATION_OPEN_COUNT = 0;
                            genericSingleStorage.store(GenericSingleStorage.APPLICATION_OPEN_COUNT, AppData.APPLICATION_OPEN_COUNT + "");
                        }
                    }
                } else {
                    // On the first launch the open count is ignored; only the first-show minute
                    // gap decides, and with the flag off no ad is shown.
                    if (mobfoxModel.APP_OPENING_INTERSTITIAL_SHOW_FIRST_LAUCNH == 1) {
                        if (HelperUtils.getMinutes(new Date(), AppData.MOBFOX_INTERSTITIAL_LAST_SHOWN_DATE) < mobfoxModel.APP_OPENING_INTERSTITIAL_FIRST_SHOW_MINUTE) {
                            return;
                        }
                    } else {
                        return;
                    }
                }
                showInterstitial(inventory_id);
                // Set only after the reflective call returns, so an exception there keeps the
                // previous date.
                AppData.MOBFOX_INTERSTITIAL_LAST_SHOWN_DATE = new Date();
                // Saved as the Date's toString text, which readers of this key must parse.
                genericSingleStorage.store(GenericSingleStorage.MOBFOX_INTERSTITIAL_ID_LAST_SHOWN_DATE, AppData.MOBFOX_INTERSTITIAL_LAST_SHOWN_DATE + "");
            }
        } else {
            if (mobfoxModel.APP_CLOSING_SHOW_INTERSTITIAL == 1) {
                // Only the first launch is gated; later closings always show the ad
                if (firstLaunch) {
                    // In count mode the closing path compares the open count but does not reset
                    // it.
                    if (mobfoxModel.APP_CLOSING_INTERSTITIAL_SHOW_FIRST_LAUCNH == 1) {
                        if (mobfoxModel.APP_CLOSING_DETECTION.equals(com.melrarex.library.models.Ads.Admob.APP_DETECTION_MINUTES)) {
                            if (HelperUtils.getMinutes(new Date(), AppData.MOBFOX_INTERSTITIAL_LAST_SHOWN_DATE) < mobfoxModel.APP_CLOSING_INTERSTITIAL_FIRST_SHOW_MINUTE)
                                return;
                        } else {
                            if (appOpenCount < mobfoxModel.APP_CLOSING_INTERSTITIAL_REPEAT_BY_COUNT) {
                                return;
                            }
                        }
                    } else {
                        return;
                    }
                }
                showInterstitial(inventory_id);
                AppData.MOBFOX_INTERSTITIAL_LAST_SHOWN_DATE = new Date();
                genericSingleStorage.store(GenericSingleStorage.MOBFOX_INTERSTITIAL_ID_LAST_SHOWN_DATE, AppData.MOBFOX_INTERSTITIAL_LAST_SHOWN_DATE + "");
            }
        }
    }

    /**
     * Calls a public static show(Activity, Context, String) with whichever of activity or context
     * the constructor set, the other being null; exceptions thrown inside it arrive wrapped in
     * InvocationTargetException.
     */
    public void showInterstitial(String inventory_id) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Logger.debug("MobFox: showInterstitial()");
        // The ad module is optional and is called by reflection when present
        if (HelperUtils.isClass(INTERSTITIAL_ACTIVITY)) {
            Class<?> interstitialClass = Class.forName(INTERSTITIAL_ACTIVITY);
            Method show = interstitialClass.getMethod("show", Activity.class, Context.class, String.class);
            show.invoke(null, activity, context, inventory_id);
        }
    }

    /**
     * Needs both the module class and an activity, and forwards AdsStaticData.BANNER_AD_ID as the
     * final int argument.
     */
    public void showFloatBanner(String position, String size, String inventory_id, ViewGroup activityView) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, InstantiationException {
        Logger.debug("MobFox: showFloatBanner()");
        if (HelperUtils.isClass(FLOAT_BANNER_ACTIVITY)) {
            if (activity != null) {
                Class<?> floatBannerClass = Class.forName(FLOAT_BANNER_ACTIVITY);
                Method show = floatBannerClass.getMethod("show", Activity.class, String.class, String.class, String.class, ViewGroup.class, int.class);
                show.invoke(null, activity, position, size, inventory_id, activityView, AdsStaticData.BANNER_AD_ID);
            }
        }
    }

}
