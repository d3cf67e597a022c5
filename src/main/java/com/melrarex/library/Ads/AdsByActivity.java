/*
 * Turns a per-activity ActivityAds record into ad calls for the activity given at construction. A
 * caller can pick the record with findActivity, which matches by class name, then call
 * process_activies_overlay for a full-screen ad or process_activties_banner for a floating banner
 * inside a ViewGroup. Both entry points check the record's "1" flags, then dispatch on an SDK name
 * to private helpers that build a fresh Admob, MobFox, MobPub or AppLovin wrapper on each call.
 * Reflection exceptions thrown by the wrappers are printed and swallowed instead of reaching the
 * caller.
 */
package com.melrarex.library.Ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.melrarex.library.Static.AppData;
import com.melrarex.library.configuration.Ads.AdmobData;
import com.melrarex.library.configuration.Ads.AppLovinData;
import com.melrarex.library.configuration.Ads.MobFoxData;
import com.melrarex.library.configuration.Ads.MobPubData;
import com.melrarex.library.models.ActivityAds;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class AdsByActivity {
    /**
     * Handed to every wrapper the helpers construct; the wrappers themselves are rebuilt on each
     * call, not kept.
     */
    private Activity activity;

    public AdsByActivity(Activity activity) {
        this.activity = activity;
    }

    public void process_activies_overlay(ActivityAds activityAds) {
        // Only a record whose enable_ad is exactly "1" shows anything, and the first matching
        // ad_sdk wins; an unknown SDK name falls through with no effect. The string fields are
        // dereferenced directly, so a null enable_ad or ad_sdk throws NullPointerException.
        if (activityAds != null && activityAds.enable_ad.equals("1")) {
            if (activityAds.ad_sdk.equals(AdmobData.ADMOB)) {
                admob(activityAds);
            } else if (activityAds.ad_sdk.equals(MobFoxData.MOBFOX)) {
                mobfox(activityAds);
            } else if (activityAds.ad_sdk.equals(MobPubData.MOBPUB)) {
                mobpub(activityAds);
            } else if (activityAds.ad_sdk.equals(AppLovinData.APPLOVIN)) {
                applovin(activityAds);
            }
        }
    }

    public void process_activties_banner(ActivityAds activityAds, ViewGroup activityView) {
        // The floating banner needs enable_floating_banner "1" plus a non-empty unit id, position
        // and size; banner_sdk then picks the wrapper inside banner_ads.
        if (activityAds != null && activityAds.enable_floating_banner.equals("1")) {
            if (!activityAds.banner_unit_id.equals("") && !activityAds.banner_position.equals("") && !activityAds.banner_size.equals("")) {
                banner_ads(activityAds, activityView);
            }

            // Independently of banner_sdk, when ad_sdk is AppLovin and position and size are set,
            // the record's ad_type also goes through applovin, so this banner call can show an
            // AppLovin interstitial or reward video.
            if (activityAds.ad_sdk.equals(AppLovinData.APPLOVIN) && !activityAds.banner_position.equals("") && !activityAds.banner_size.equals(""))
                applovin(activityAds);
        }
    }

    private void admob(ActivityAds activityAds) {
        Admob admob = new Admob(activity);
        try {
            // An empty ad_unit_id skips the ad; ad_type picks interstitial or reward video with
            // AppData.ADMOB_APP_ID as the app id, and any other type does nothing.
            if (!activityAds.ad_unit_id.equals("")) {
                if (activityAds.ad_type.equals(AdmobData.INTERSTITIAL))
                    admob.showInterstitial(AppData.ADMOB_APP_ID, activityAds.ad_unit_id);
                else if (activityAds.ad_type.equals(AdmobData.REWARD_VIDEO))
                    admob.showRewardVideo(AppData.ADMOB_APP_ID, activityAds.ad_unit_id);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    private void mobpub(ActivityAds activityAds) {
        MobPub mobPub = new MobPub(activity);
        try {
            if (!activityAds.ad_unit_id.equals("")) {
                // ad_type is compared with the AdmobData constants, so a MobPub record uses the
                // same type strings as an Admob one; reward video maps to showVideoBanner.
                if (activityAds.ad_type.equals(AdmobData.INTERSTITIAL))
                    mobPub.showInterstitial(activityAds.ad_unit_id);
                else if (activityAds.ad_type.equals(AdmobData.REWARD_VIDEO))
                    mobPub.showVideoBanner(activityAds.ad_unit_id);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    private void mobfox(ActivityAds activityAds) {
        MobFox mobFox = new MobFox(activity);
        try {
            if (!activityAds.ad_unit_id.equals("")) {
                // Only interstitials are handled for MobFox; any other ad_type leaves this call
                // without effect.
                if (activityAds.ad_type.equals(MobFoxData.INTERSTITIAL))
                    mobFox.showInterstitial(activityAds.ad_unit_id);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void applovin(ActivityAds activityAds) {
        AppLovin appLovin = new AppLovin(activity);
        try {
            // The unit id only gates the call, because the AppLovin show methods take no id;
            // reward video maps to showVideoBanner.
            if (!activityAds.ad_unit_id.equals("")) {
                if (activityAds.ad_type.equals(AppLovinData.INTERSTITIAL))
                    appLovin.showInterstitial();
                else if (activityAds.ad_type.equals(AppLovinData.REWARD_VIDEO))
                    appLovin.showVideoBanner();
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    private void banner_ads(ActivityAds activityAds, ViewGroup activityView) {
        Admob admob = new Admob(activity);
        MobFox mobFox = new MobFox(activity);
        MobPub mobPub = new MobPub(activity);
        AppLovin appLovin = new AppLovin(activity);
        try {
            // banner_sdk picks at most one of the four show calls; only the Admob one also gets
            // AppData.ADMOB_APP_ID, and the AppLovin one receives no unit id.
            if (activityAds.banner_sdk.equals(AdmobData.ADMOB))
                admob.showFloatBanner(activityAds.banner_position, activityAds.banner_size, AppData.ADMOB_APP_ID, activityAds.banner_unit_id, activityView);
            else if (activityAds.banner_sdk.equals(MobFoxData.MOBFOX))
                mobFox.showFloatBanner(activityAds.banner_position, activityAds.banner_size, activityAds.banner_unit_id, activityView);
            else if (activityAds.banner_sdk.equals(MobPubData.MOBPUB))
                mobPub.showFloatBanner(activityAds.banner_position, activityAds.banner_size, activityAds.banner_unit_id, activityView);
            else if (activityAds.banner_sdk.equals(AppLovinData.APPLOVIN))
                appLovin.showFloatBanner(activityAds.banner_position, activityAds.banner_size, activityView);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first record whose activity_class occurs anywhere inside activityClass, so list
     * order settles overlaps: for "com.app.ui.MainActivity" a record "MainActivity" matches, and
     * so would an earlier "Main". No match or an empty list gives null, which both process methods
     * treat as no ad.
     */
    public ActivityAds findActivity(String activityClass, List<ActivityAds> activities) {
        for (ActivityAds activityAds : activities) {
            if (activityClass.contains(activityAds.activity_class)) {
                return activityAds;
            }
        }
        return null;
    }
}
