/*
 * Decides on each app opening or closing whether the admob banner, interstitial and reward video
 * are due, places a float banner on request, and shows each ad by calling a static show method of
 * an optional class found by name at runtime. Every due check reads
 * AppData.userClientResponseModel.sdk_config.admob. The interstitial and the reward each compare
 * against their own last-shown date in AppData and replace it after showing. In count mode both
 * reset the shared AppData.APPLICATION_OPEN_COUNT and its stored copy once the count is reached. A
 * missing optional class makes a show step do nothing, while reflection failures on a present
 * class reach the caller as the declared exceptions.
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

/**
 * Same rules as MobPub, read from the admob config, with the Admob ids from AppData. The optional
 * Admob module is called by reflection; its Configuration class gets the ids, banner size and
 * position from AdsInitializer.setStatisConfigValues.
 */
public class Admob {

    /**
     * Persists APPLICATION_OPEN_COUNT when a count-mode check resets it.
     */
    private GenericSingleStorage genericSingleStorage;
    /**
     * Each constructor sets only one of these two; the other stays null and is passed on as null
     * to the banner and interstitial show methods.
     */
    public Activity activity;
    public Context context;

    /**
     * Class names of the optional module; each is checked with HelperUtils.isClass before
     * Class.forName, so an app built without the module skips that ad instead of failing with
     * ClassNotFoundException.
     */
    private String BANNER_ACTIVITY = "com.acornlabsus.tellmobilibraryadmob.BannerAdOverlay";
    private String REWARD_VIDEO_ACTIVITY = "com.acornlabsus.tellmobilibraryadmob.RewardAds";
    private String INTERSTITIAL_ACTIVITY = "com.acornlabsus.tellmobilibraryadmob.InterstitialAdSs";
    private String FLOAT_BANNER_ACTIVITY = "com.acornlabsus.tellmobilibraryadmob.FloatingBannerAd";

    /**
     * Leaves context null; the reward video and float banner need this activity.
     */
    public Admob(Activity activity) {
        this.activity = activity;
        this.genericSingleStorage = new GenericSingleStorage(activity);
    }

    /**
     * Sets only context, so activity stays null and the reward video and float banner do nothing.
     */
    public Admob(Context context) {
        this.context = context;
        this.genericSingleStorage = new GenericSingleStorage(context);
    }

    /**
     * Shows the banner on an app opening when the admob config gives its size and position; the
     * module takes both from the config it was handed.
     */
    public void showBanner(boolean isAppOpening, boolean firstLaunch, int appOpenCount) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // Requires sdk_config and its admob entry to be non-null; a null one throws
        // NullPointerException on the next line.
        com.melrarex.library.models.Ads.Admob admobModel = AppData.userClientResponseModel.sdk_config.admob;
        if (isAppOpening && admobModel.BANNER_SIZE != null && !admobModel.BANNER_SIZE.equals("") && admobModel.BANNER_POSITION != null && !admobModel.BANNER_POSITION.equals("")) {
            Logger.debug("Admob: showBanner()");
            if (HelperUtils.isClass(BANNER_ACTIVITY)) {
                Class<?> bannerClass = Class.forName(BANNER_ACTIVITY);
                // getMethod needs a public show(Activity, Context) on that class, and invoking
                // with a null receiver needs it to be static; otherwise the reflection exceptions
                // reach the caller.
                Method show = bannerClass.getMethod("show", Activity.class, Context.class);
                show.invoke(null, activity, context);
            }
        }
    }

    /**
     * Same gating as MobPub.showInterstitial, using ADMOB_INTERSTITIAL_LAST_SHOWN_DATE as the
     * reference time for minutes mode.
     */
    public void showInterstitial(boolean isAppOpening, boolean firstLaunch, int appOpenCount) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        com.melrarex.library.models.Ads.Admob admobModel = AppData.userClientResponseModel.sdk_config.admob;
        if (isAppOpening) {
            if (admobModel.APP_OPENING_SHOW_INTERSTITIAL == 1) {
                if (!firstLaunch) {
                    // APP_OPENING_DETECTION must be non-null, since equals is called on it.
                    if (admobModel.APP_OPENING_DETECTION.equals(com.melrarex.library.models.Ads.Admob.APP_DETECTION_MINUTES)) {
                        // Example with a repeat of 5: last shown 4 minutes ago gives getMinutes 4,
                        // which is below 5, so it returns; 5 or more minutes falls through to the
                        // show.
                        if (HelperUtils.getMinutes(new Date(), AppData.ADMOB_INTERSTITIAL_LAST_SHOWN_DATE) < admobModel.APP_OPENING_INTERSTITIAL_REPEAT_MINUTE) {
                            return;
                        }
                    } else {
                        // Count mode uses the appOpenCount argument: with a repeat of 2, a count
                        // of 1 returns, and 2 resets the counter to 0, so the next start, which
                        // adds 1 to the stored value, counts from 1 again.
                        if (appOpenCount < admobModel.APP_OPENING_INTERSTITIAL_REPEAT_BY_COUNT) {
                            return;
                        } else {
                            // The reward video's count check resets this same AppData counter and
                            // stored value.
                            AppData.APPLICATION_OPEN_COUNT = 0;
                            genericSingleStorage.store(GenericSingleStorage.APPLICATION_OPEN_COUNT, AppData.APPLICATION_OPEN_COUNT + "");
                        }
                    }
                } else {
                    // On a first launch the interstitial shows only with its first-launch flag at
                    // 1 and once FIRST_SHOW_MINUTE minutes have passed since
                    // ADMOB_INTERSTITIAL_LAST_SHOWN_DATE; with 0 it shows at once, with 1 it
                    // returns for the first minute.
                    if (admobModel.APP_OPENING_INTERSTITIAL_SHOW_FIRST_LAUCNH == 1) {
                        if (HelperUtils.getMinutes(new Date(), AppData.ADMOB_INTERSTITIAL_LAST_SHOWN_DATE) < admobModel.APP_OPENING_INTERSTITIAL_FIRST_SHOW_MINUTE) {
                            return;
                        }
                    } else {
                        return;
                    }
                }
                // The date is set only after the show call returns, so a reflection exception
                // leaves it unchanged and the next check measures from the earlier time.
                showInterstitial(AppData.ADMOB_APP_ID, AppData.ADMOB_INTERSTITIAL_ID);
                AppData.ADMOB_INTERSTITIAL_LAST_SHOWN_DATE = new Date();
            }
        } else {
            if (admobModel.APP_CLOSING_SHOW_INTERSTITIAL == 1) {
                // Only the first launch is gated; later closings always show the ad
                if (firstLaunch) {
                    if (admobModel.APP_CLOSING_INTERSTITIAL_SHOW_FIRST_LAUCNH == 1) {
                        if (admobModel.APP_CLOSING_DETECTION.equals(com.melrarex.library.models.Ads.Admob.APP_DETECTION_MINUTES)) {
                            // Minutes mode here compares against the first-show minutes, as the
                            // closing settings have no repeat minute.
                            if (HelperUtils.getMinutes(new Date(), AppData.ADMOB_INTERSTITIAL_LAST_SHOWN_DATE) < admobModel.APP_CLOSING_INTERSTITIAL_FIRST_SHOW_MINUTE)
                                return;
                        } else {
                            // Unlike the opening branch, reaching
                            // APP_CLOSING_INTERSTITIAL_REPEAT_BY_COUNT here does not reset the
                            // open count.
                            if (appOpenCount < admobModel.APP_CLOSING_INTERSTITIAL_REPEAT_BY_COUNT) {
                                return;
                            }
                        }
                    } else {
                        return;
                    }
                }
                showInterstitial(AppData.ADMOB_APP_ID, AppData.ADMOB_INTERSTITIAL_ID);
                AppData.ADMOB_INTERSTITIAL_LAST_SHOWN_DATE = new Date();
            }
        }
    }

    /**
     * Calls the static show(Activity, Context, String, String) method on the interstitial class,
     * only when that class is present at runtime.
     */
    public void showInterstitial(String app_id, String adunit_id) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // Logged before the class check, so the message appears even when the module is absent.
        Logger.debug("Admob: showInterstitial()");
        if (HelperUtils.isClass(INTERSTITIAL_ACTIVITY)) {
            Class<?> interstitialClass = Class.forName(INTERSTITIAL_ACTIVITY);
            Method show = interstitialClass.getMethod("show", Activity.class, Context.class, String.class, String.class);
            show.invoke(null, activity, context, app_id, adunit_id);
        }
    }

    /**
     * Uses the same rules as the interstitial, with the reward settings and
     * ADMOB_VIDEO_REWARD_LAST_SHOWN_DATE.
     */
    public void showRewardVideo(boolean isAppOpening, boolean firstLaunch, int appOpenCount) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, InstantiationException {
        com.melrarex.library.models.Ads.Admob admobModel = AppData.userClientResponseModel.sdk_config.admob;
        if (isAppOpening) {
            if (admobModel.APP_OPENING_SHOW_REWARD == 1) {
                if (!firstLaunch) {
                    if (admobModel.APP_OPENING_DETECTION.equals(com.melrarex.library.models.Ads.Admob.APP_DETECTION_MINUTES)) {
                        if (HelperUtils.getMinutes(new Date(), AppData.ADMOB_VIDEO_REWARD_LAST_SHOWN_DATE) < admobModel.APP_OPENING_REWARD_REPEAT_MINUTE) {
                            return;
                        }
                    } else {
                        if (appOpenCount < admobModel.APP_OPENING_REWARD_REPEAT_BY_COUNT) {
                            return;
                        } else {
                            // This is the counter the interstitial's count check also resets.
                            AppData.APPLICATION_OPEN_COUNT = 0;
                            genericSingleStorage.store(GenericSingleStorage.APPLICATION_OPEN_COUNT, AppData.APPLICATION_OPEN_COUNT + "");
                        }
                    }
                } else {
                    if (admobModel.APP_OPENING_REWARD_SHOW_FIRST_LAUCNH == 1) {
                        if (HelperUtils.getMinutes(new Date(), AppData.ADMOB_VIDEO_REWARD_LAST_SHOWN_DATE) < admobModel.APP_OPENING_REWARD_FIRST_SHOW_MINUTE) {
                            return;
                        }
                    } else {
                        return;
                    }
                }
                showRewardVideo(AppData.ADMOB_APP_ID, AppData.ADMOB_VIDEO_REWARD_ID);
                // Left unchanged when any check returns, so a skipped reward keeps measuring from
                // its last show.
                AppData.ADMOB_VIDEO_REWARD_LAST_SHOWN_DATE = new Date();
            }
        } else {
            if (admobModel.APP_CLOSING_SHOW_REWARD == 1) {
                // Only the first launch is gated; later closings always show the ad
                if (firstLaunch) {
                    if (admobModel.APP_CLOSING_REWARD_SHOW_FIRST_LAUCNH == 1) {
                        if (admobModel.APP_CLOSING_DETECTION.equals(com.melrarex.library.models.Ads.Admob.APP_DETECTION_MINUTES)) {
                            if (HelperUtils.getMinutes(new Date(), AppData.ADMOB_VIDEO_REWARD_LAST_SHOWN_DATE) < admobModel.APP_CLOSING_REWARD_FIRST_SHOW_MINUTE)
                                return;
                        } else {
                            if (appOpenCount < admobModel.APP_CLOSING_REWARD_REPEAT_BY_COUNT) {
                                return;
                            }
                        }
                    } else {
                        return;
                    }
                }
                showRewardVideo(AppData.ADMOB_APP_ID, AppData.ADMOB_VIDEO_REWARD_ID);
                AppData.ADMOB_VIDEO_REWARD_LAST_SHOWN_DATE = new Date();
            }
        }
    }

    public void showRewardVideo(String app_id, String adunit_id) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, InstantiationException {
        Logger.debug("Admob: showRewardVideo()");
        if (HelperUtils.isClass(REWARD_VIDEO_ACTIVITY)) {
            // The message above is logged even when this check stops the show.
            if (activity != null) {
                Class<?> rewardVideoClass = Class.forName(REWARD_VIDEO_ACTIVITY);
                Method show = rewardVideoClass.getMethod("show", Activity.class, Context.class, String.class, String.class);
                // The context argument is always null here, so the module gets only the activity.
                show.invoke(null, activity, null, app_id, adunit_id);
            }
        }
    }

    /**
     * The float banner of the admob config, added into AppData.ACTIVITY_VIEW.
     */
    public void showFloatBanner() throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, InstantiationException {
        com.melrarex.library.models.Ads.Admob admobModel = AppData.userClientResponseModel.sdk_config.admob;
        // Placement comes from the FLOAT_ADMOB_BANNER fields, not from the BANNER_POSITION and
        // BANNER_SIZE that showBanner checks, and the view goes into AppData.ACTIVITY_VIEW.
        showFloatBanner(admobModel.FLOAT_ADMOB_BANNER_POSITION, admobModel.FLOAT_ADMOB_BANNER_SIZE, AppData.ADMOB_APP_ID, AppData.ADMOB_BANNER_ID, AppData.ACTIVITY_VIEW);
    }

    public void showFloatBanner(String position, String size, String app_id, String adunit_id, ViewGroup activityView) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, InstantiationException {
        Logger.debug("Admob: showFloatBanner()");
        if (HelperUtils.isClass(FLOAT_BANNER_ACTIVITY)) {
            if (activity != null) {
                Class<?> floatBannerClass = Class.forName(FLOAT_BANNER_ACTIVITY);
                // The final int parameter takes AdsStaticData.BANNER_AD_ID, the id under which
                // AdsInitializerTest finds the added banner in ACTIVITY_VIEW.
                Method show = floatBannerClass.getMethod("show", Activity.class, String.class, String.class, String.class, String.class, ViewGroup.class, int.class);
                show.invoke(null, activity, position, size, app_id, adunit_id, activityView, AdsStaticData.BANNER_AD_ID);
            }
        }
    }
}
