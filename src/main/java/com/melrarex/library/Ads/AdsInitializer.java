/*
 * Builds the process-wide ad state and runs the app-opening or app-closing ad rules across four
 * SDK wrappers. init is the entry point: when AppData.userClientResponseModel.sdk_config is
 * present it stores a new AdsInitializer in the static ad_object, whose constructors build the
 * wrappers and push Admob settings into an optional configuration class through reflection. init
 * then reads the stored app status and calls each configured SDK's show methods, passing the open
 * count when opening and the close count when closing. These steps share static fields in AppData,
 * which the wrappers also read and change.
 */
package com.melrarex.library.Ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.melrarex.library.Helpers.HelperUtils;
import com.melrarex.library.Logger.Logger;
import com.melrarex.library.Static.AppData;
import com.melrarex.library.models.Ads.AdsConfigurations;
import com.melrarex.library.models.AppStatusStorageModel;
import com.melrarex.library.storage.AppStatusStorage;
import com.melrarex.library.storage.GenericSingleStorage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AdsInitializer {
    /**
     * Set by init once a constructor returns; if construction throws, the previous instance stays
     * in place.
     */
    public static AdsInitializer ad_object;
    /**
     * Turned true by init right after a constructor succeeds; nothing here sets it back to false.
     */
    public static boolean admob_enable = false;
    /**
     * Only one of activity and context is set, by whichever constructor ran, and the wrappers are
     * built from that same one.
     */
    public Activity activity;
    public Context context;
    public AppLovin appLovin;
    public Admob admob;
    public MobFox mobfox;
    public MobPub mobpub;
    private String ADMOB_LIBRARY_CONFIG = "com.acornlabsus.tellmobilibraryadmob.Configuration";

    /**
     * The two constructors differ in order: this one pushes the Admob config before building
     * wrappers, the Context one after; setStatisConfigValues reads only AppData, not the wrappers.
     */
    public AdsInitializer(Activity activity) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, NoSuchFieldException {
        this.activity = activity;
        setStatisConfigValues();
        this.admob = new Admob(this.activity);
        this.mobfox = new MobFox(this.activity);
        this.mobpub = new MobPub(this.activity);
        this.appLovin = new AppLovin(this.activity);
    }

    public AdsInitializer(Context context) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, NoSuchFieldException {
        this.context = context;
        this.admob = new Admob(this.context);
        this.mobfox = new MobFox(this.context);
        this.mobpub = new MobPub(this.context);
        this.appLovin = new AppLovin(this.context);
        setStatisConfigValues();
    }

    /**
     * Finds a public static SET_CONFIG taking eight Strings and a ViewGroup and invokes it with a
     * null receiver. It dereferences AppData.userClientResponseModel.sdk_config, so that must be
     * non-null before either constructor runs; init checks this.
     */
    public void setStatisConfigValues() throws ClassNotFoundException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        if (HelperUtils.isClass(ADMOB_LIBRARY_CONFIG)) {
            Class<?> configurationClass = Class.forName(ADMOB_LIBRARY_CONFIG);
            Method setConfig = configurationClass.getMethod("SET_CONFIG", String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, ViewGroup.class);
            // Banner size and position fall back to "" when the admob block or the field is null;
            // the two float values are copied as they are, so they are "" only when the whole
            // admob block is absent.
            String banner_size = "", banner_position = "", float_banner_size = "", float_banner_position = "";
            if (AppData.userClientResponseModel.sdk_config.admob != null) {
                if (AppData.userClientResponseModel.sdk_config.admob.BANNER_POSITION != null)
                    banner_position = AppData.userClientResponseModel.sdk_config.admob.BANNER_POSITION;

                if (AppData.userClientResponseModel.sdk_config.admob.BANNER_SIZE != null)
                    banner_size = AppData.userClientResponseModel.sdk_config.admob.BANNER_SIZE;

                float_banner_size = AppData.userClientResponseModel.sdk_config.admob.FLOAT_ADMOB_BANNER_SIZE;
                float_banner_position = AppData.userClientResponseModel.sdk_config.admob.FLOAT_ADMOB_BANNER_POSITION;
            }
            // All eight leading arguments are Strings, so a swapped pair still invokes without
            // error; keep this order in step with the SET_CONFIG parameter list.
            setConfig.invoke(null, AppData.ADMOB_APP_ID, AppData.ADMOB_BANNER_ID, AppData.ADMOB_INTERSTITIAL_ID, AppData.ADMOB_VIDEO_REWARD_ID, banner_size, banner_position, float_banner_size, float_banner_position, AppData.ACTIVITY_VIEW);
        }
    }


    /**
     * appOpening picks the opening path, driven by APPLICATION_OPEN_COUNT, or the closing path,
     * driven by APPLICATION_CLOSE_COUNT; appFirstTime feeds only the opening path and the
     * float-banner check. Nothing runs when sdk_config is null.
     */
    public static void init(Activity activity, Context context, boolean appOpening, boolean appFirstTime) {
        Logger.debug("AdsInitializer: init()");
        AppStatusStorage appStatusStorage = null;
        AdsConfigurations adsConfigurations = AppData.userClientResponseModel.sdk_config;
        if (adsConfigurations != null) {
            try {
                // An activity takes precedence over the context when both are given.
                if (activity != null) {
                    appStatusStorage = new AppStatusStorage(activity);
                    ad_object = new AdsInitializer(activity);
                    admob_enable = true;
                    new GenericSingleStorage(activity);
                } else if (context != null) {
                    appStatusStorage = new AppStatusStorage(context);
                    ad_object = new AdsInitializer(context);
                    admob_enable = true;
                    new GenericSingleStorage(context);
                }
                AppStatusStorageModel appStatusStorageModel = appStatusStorage.get();
                // Ads show unless the app is stored as closed while it opens; no stored model
                // counts as open.
                if (appStatusStorageModel == null || !appStatusStorageModel.isAppClosed || !appOpening) {
                    if (appOpening) {
                        // SDKs run in a fixed order, Admob, MobPub, MobFox, AppLovin, and only
                        // those with a config block; an exception from any call skips every later
                        // one, including the float banner.
                        if (adsConfigurations.admob != null) {
                            ad_object.admob.showBanner(appOpening, appFirstTime, AppData.APPLICATION_OPEN_COUNT);
                            ad_object.admob.showInterstitial(appOpening, appFirstTime, AppData.APPLICATION_OPEN_COUNT);
                            ad_object.admob.showRewardVideo(appOpening, appFirstTime, AppData.APPLICATION_OPEN_COUNT);
                        }
                        if (adsConfigurations.mobpub != null) {
                            ad_object.mobpub.showInterstitial(appOpening, appFirstTime, AppData.APPLICATION_OPEN_COUNT, adsConfigurations.mobpub.INTERSTITIAL_ID);
                            ad_object.mobpub.showRewardVideo(appOpening, appFirstTime, AppData.APPLICATION_OPEN_COUNT, adsConfigurations.mobpub.REWARD_ID);
                        }
                        if (adsConfigurations.mobfox != null)
                            ad_object.mobfox.showInterstitial(appOpening, appFirstTime, AppData.APPLICATION_OPEN_COUNT, adsConfigurations.mobfox.MOBFOX_INTERSTITIAL_ID);
                        if (adsConfigurations.applovin != null) {
                            // Each call reads AppData.APPLICATION_OPEN_COUNT afresh:
                            // AppLovin.showInterstitial sets it to 0 when it shows by count, so
                            // the showRewardVideo call right after then receives 0.
                            ad_object.appLovin.showInterstitial(appOpening, appFirstTime, AppData.APPLICATION_OPEN_COUNT);
                            ad_object.appLovin.showRewardVideo(appOpening, appFirstTime, AppData.APPLICATION_OPEN_COUNT);
                        }
                    } else {
                        // A close count of 0 or 1 uses the first-launch rules and 2 or more the
                        // repeat rules; appFirstTime plays no part on this path.
                        boolean open_first_launch = true;
                        if (AppData.APPLICATION_CLOSE_COUNT > 1) {
                            open_first_launch = false;
                        }
                        if (adsConfigurations.admob != null) {
                            ad_object.admob.showBanner(appOpening, open_first_launch, AppData.APPLICATION_CLOSE_COUNT);
                            ad_object.admob.showInterstitial(appOpening, open_first_launch, AppData.APPLICATION_CLOSE_COUNT);
                            ad_object.admob.showRewardVideo(appOpening, open_first_launch, AppData.APPLICATION_CLOSE_COUNT);
                        }
                        if (adsConfigurations.mobpub != null) {
                            ad_object.mobpub.showInterstitial(appOpening, open_first_launch, AppData.APPLICATION_CLOSE_COUNT, adsConfigurations.mobpub.INTERSTITIAL_ID);
                            ad_object.mobpub.showRewardVideo(appOpening, open_first_launch, AppData.APPLICATION_CLOSE_COUNT, adsConfigurations.mobpub.REWARD_ID);
                        }
                        if (adsConfigurations.mobfox != null)
                            ad_object.mobfox.showInterstitial(appOpening, open_first_launch, AppData.APPLICATION_CLOSE_COUNT, adsConfigurations.mobfox.MOBFOX_INTERSTITIAL_ID);

                        if (adsConfigurations.applovin != null) {
                            ad_object.appLovin.showInterstitial(appOpening, open_first_launch, AppData.APPLICATION_CLOSE_COUNT);
                            ad_object.appLovin.showRewardVideo(appOpening, open_first_launch, AppData.APPLICATION_CLOSE_COUNT);
                        }
                    }
                }
                // Unlike the block above, a missing stored model shows no float banner; it also
                // needs FLOAT_BANNER_ENABLE 1 and appFirstTime.
                if (appStatusStorageModel != null && !appStatusStorageModel.isAppClosed && adsConfigurations != null) {
                    if (adsConfigurations.admob != null && adsConfigurations.admob.FLOAT_BANNER_ENABLE == 1 && appFirstTime) {
                        ad_object.admob.showFloatBanner();
                    }
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }
}
