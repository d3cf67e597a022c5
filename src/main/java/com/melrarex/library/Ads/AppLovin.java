/*
 * Decides, from AppData's applovin settings, whether to show an interstitial or reward video at
 * app opening or closing, and reaches optional classes by name through reflection. The
 * three-argument showInterstitial and showRewardVideo apply the rules and call the no-argument
 * showInterstitial or showVideoBanner, which look up a public static show method and invoke it.
 * Timing state lives in static AppData fields, the last-shown dates and APPLICATION_OPEN_COUNT, so
 * every instance sees and changes the same values; the count is also persisted through
 * genericSingleStorage when reset. Only an instance built from an Activity can show the reward
 * video or floating banner.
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

public class AppLovin {
    /**
     * When a named class exists but lacks a public static show of the signature looked up below,
     * the reflective call throws NoSuchMethodException.
     */
    private String REWARD_VIDEO_ACTIVITY = "com.tellmobilibrary.applovin.RewardAds";
    private String INTERSTITIAL_ACTIVITY = "com.tellmobilibrary.applovin.InterstitialAdSs";
    private String FLOAT_BANNER_ACTIVITY = "com.tellmobilibrary.applovin.FloatingBannerAd";
    /**
     * Only one of activity and context is set, depending on the constructor; the other stays null.
     */
    public Activity activity;
    private GenericSingleStorage genericSingleStorage;
    public Context context;


    public AppLovin(Activity activity) {
        this.activity = activity;
        this.genericSingleStorage = new GenericSingleStorage(this.activity);
    }

    public AppLovin(Context context) {
        this.context = context;
        this.genericSingleStorage = new GenericSingleStorage(this.context);
    }

    public void showInterstitial(boolean appOpening, boolean appFirstTime, int openCount) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // Read on every call, so a null applovin block throws NullPointerException; init calls
        // this only when that block exists.
        com.melrarex.library.models.Ads.AppLovin settings = AppData.userClientResponseModel.sdk_config.applovin;
        if (appOpening) {
            if (settings.APP_OPENING_SHOW_INTERSTITIAL == 1) {
                if (appFirstTime) {
                    if (settings.APP_OPENING_INTERSTITIAL_SHOW_FIRST_LAUCNH == 1) {
                        // On first launch the minute gap is checked whatever APP_OPENING_DETECTION
                        // says: with a first-show minute of 5, a gap of 7 from
                        // HelperUtils.getMinutes shows the ad and a gap of 3 does not.
                        if (HelperUtils.getMinutes(new Date(), AppData.APPLOVIN_INTERSTITIAL_LAST_SHOWN_DATE) >= settings.APP_OPENING_INTERSTITIAL_FIRST_SHOW_MINUTE) {
                            showInterstitial();
                            // The last-shown date moves forward whenever the no-argument call
                            // returns normally, even when its class check skipped the show.
                            AppData.APPLOVIN_INTERSTITIAL_LAST_SHOWN_DATE = new Date();
                        }
                    }
                } else {
                    if (settings.APP_OPENING_DETECTION.equals(com.melrarex.library.models.Ads.Admob.APP_DETECTION_MINUTES)) {
                        if (HelperUtils.getMinutes(new Date(), AppData.APPLOVIN_INTERSTITIAL_LAST_SHOWN_DATE) >= settings.APP_OPENING_INTERSTITIAL_REPEAT_MINUTE) {
                            showInterstitial();
                            AppData.APPLOVIN_INTERSTITIAL_LAST_SHOWN_DATE = new Date();
                        }
                    } else if (openCount >= settings.APP_OPENING_INTERSTITIAL_REPEAT_BY_COUNT) {
                        AppData.APPLICATION_OPEN_COUNT = 0;
                        genericSingleStorage.store(GenericSingleStorage.APPLICATION_OPEN_COUNT, AppData.APPLICATION_OPEN_COUNT + "");
                        showInterstitial();
                        AppData.APPLOVIN_INTERSTITIAL_LAST_SHOWN_DATE = new Date();
                    }
                }
            }
        } else {
            if (settings.APP_CLOSING_SHOW_INTERSTITIAL == 1) {
                if (appFirstTime) {
                    if (settings.APP_CLOSING_INTERSTITIAL_SHOW_FIRST_LAUCNH == 1) {
                        // On the first close, detection mode chooses a minute gap against the
                        // first-show minute or a count check against the repeat count; this count
                        // path resets no counter.
                        if (settings.APP_CLOSING_DETECTION.equals(com.melrarex.library.models.Ads.Admob.APP_DETECTION_MINUTES)) {
                            if (HelperUtils.getMinutes(new Date(), AppData.APPLOVIN_INTERSTITIAL_LAST_SHOWN_DATE) >= settings.APP_CLOSING_INTERSTITIAL_FIRST_SHOW_MINUTE) {
                                showInterstitial();
                                AppData.APPLOVIN_INTERSTITIAL_LAST_SHOWN_DATE = new Date();
                            }
                        } else {
                            if (openCount >= settings.APP_CLOSING_INTERSTITIAL_REPEAT_BY_COUNT) {
                                showInterstitial();
                                AppData.APPLOVIN_INTERSTITIAL_LAST_SHOWN_DATE = new Date();
                            }
                        }
                    }
                } else {
                    // After the first close, the interstitial shows on every close while
                    // APP_CLOSING_SHOW_INTERSTITIAL is 1, with no gap or count check.
                    showInterstitial();
                    AppData.APPLOVIN_INTERSTITIAL_LAST_SHOWN_DATE = new Date();
                }
            }
        }
    }

    /**
     * Passes both activity and context, so the target show receives null in whichever slot the
     * constructor left unset.
     */
    public void showInterstitial() throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Logger.debug("AppLovin: showInterstitial()");
        if (HelperUtils.isClass(INTERSTITIAL_ACTIVITY)) {
            Class<?> interstitialClass = Class.forName(INTERSTITIAL_ACTIVITY);
            Method show = interstitialClass.getMethod("show", Activity.class, Context.class);
            show.invoke(null, activity, context);
        }
    }

    public void showFloatBanner(String position, String size, ViewGroup viewgroup) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, InstantiationException {
        Logger.debug("AppLovin: showFloatBanner()");
        // Skipped for a Context-built instance, since activity is null there; BANNER_AD_ID goes
        // along as the int argument.
        if (HelperUtils.isClass(FLOAT_BANNER_ACTIVITY) && activity != null) {
            Class<?> floatBannerClass = Class.forName(FLOAT_BANNER_ACTIVITY);
            Method show = floatBannerClass.getMethod("show", Activity.class, String.class, String.class, ViewGroup.class, int.class);
            show.invoke(null, activity, position, size, viewgroup, AdsStaticData.BANNER_AD_ID);
        }
    }

    /**
     * Same decision rules as showInterstitial, with the reward video's own last-shown date.
     */
    public void showRewardVideo(boolean appOpening, boolean appFirstTime, int openCount) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, InstantiationException {
        com.melrarex.library.models.Ads.AppLovin settings = AppData.userClientResponseModel.sdk_config.applovin;
        if (appOpening) {
            if (settings.APP_OPENING_SHOW_REWARD == 1) {
                if (appFirstTime) {
                    if (settings.APP_OPENING_REWARD_SHOW_FIRST_LAUCNH == 1) {
                        if (HelperUtils.getMinutes(new Date(), AppData.APPLOVIN_VIDEO_REWARD_LAST_SHOWN_DATE) >= settings.APP_OPENING_REWARD_FIRST_SHOW_MINUTE) {
                            showVideoBanner();
                            AppData.APPLOVIN_VIDEO_REWARD_LAST_SHOWN_DATE = new Date();
                        }
                    }
                } else {
                    if (settings.APP_OPENING_DETECTION.equals(com.melrarex.library.models.Ads.Admob.APP_DETECTION_MINUTES)) {
                        if (HelperUtils.getMinutes(new Date(), AppData.APPLOVIN_VIDEO_REWARD_LAST_SHOWN_DATE) >= settings.APP_OPENING_REWARD_REPEAT_MINUTE) {
                            showVideoBanner();
                            AppData.APPLOVIN_VIDEO_REWARD_LAST_SHOWN_DATE = new Date();
                        }
                    } else {
                        // As with the interstitial, this resets the shared APPLICATION_OPEN_COUNT;
                        // init calls this after showInterstitial, so a reset made there arrives
                        // here as openCount 0.
                        if (openCount >= settings.APP_OPENING_REWARD_REPEAT_BY_COUNT) {
                            AppData.APPLICATION_OPEN_COUNT = 0;
                            genericSingleStorage.store(GenericSingleStorage.APPLICATION_OPEN_COUNT, AppData.APPLICATION_OPEN_COUNT + "");
                            showVideoBanner();
                            AppData.APPLOVIN_VIDEO_REWARD_LAST_SHOWN_DATE = new Date();
                        }
                    }
                }
            }
        } else {
            if (settings.APP_CLOSING_SHOW_REWARD == 1) {
                if (appFirstTime) {
                    if (settings.APP_CLOSING_REWARD_SHOW_FIRST_LAUCNH == 1) {
                        if (settings.APP_CLOSING_DETECTION.equals(com.melrarex.library.models.Ads.Admob.APP_DETECTION_MINUTES)) {
                            if (HelperUtils.getMinutes(new Date(), AppData.APPLOVIN_VIDEO_REWARD_LAST_SHOWN_DATE) >= settings.APP_CLOSING_REWARD_FIRST_SHOW_MINUTE) {
                                showVideoBanner();
                                AppData.APPLOVIN_VIDEO_REWARD_LAST_SHOWN_DATE = new Date();
                            }
                        } else {
                            if (openCount >= settings.APP_CLOSING_REWARD_REPEAT_BY_COUNT) {
                                showVideoBanner();
                                AppData.APPLOVIN_VIDEO_REWARD_LAST_SHOWN_DATE = new Date();
                            }
                        }
                    }
                } else {
                    showVideoBanner();
                    AppData.APPLOVIN_VIDEO_REWARD_LAST_SHOWN_DATE = new Date();
                }
            }
        }
    }

    public void showVideoBanner() throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, InstantiationException {
        Logger.debug("AppLovin: showVideoBanner()");
        // Needs a non-null activity, so a Context-built instance never shows the reward video, yet
        // the callers still update the last-shown date; the Context argument is passed as null.
        if (HelperUtils.isClass(REWARD_VIDEO_ACTIVITY) && activity != null) {
            Class<?> rewardVideoClass = Class.forName(REWARD_VIDEO_ACTIVITY);
            Method show = rewardVideoClass.getMethod("show", Activity.class, Context.class);
            show.invoke(null, activity, null);
        }
    }
}
