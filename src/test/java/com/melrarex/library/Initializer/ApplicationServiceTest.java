/*
 * Takes MainActivity through pause, stop, restart and resume, then reads what the library logged
 * under its tag to see which ads showed on return. Tests first edit the configuration's activity
 * entries in place. They detect a float banner as a BANNER_AD_ID view appended to the content
 * frame.
 */
package com.melrarex.library.Initializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.melrarex.library.Ads.AdsStaticData;
import com.melrarex.library.Static.AppData;
import com.melrarex.library.models.ActivityAds;
import com.xo.meet.discreet.dating.hookup.app.MainActivity;
import com.xo.meet.discreet.dating.hookup.app.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * The ads of MainActivity's entry in the sample configuration (a MobPub interstitial and a MobFox
 * banner), shown when it comes back with the configuration loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationServiceTest {
    private ActivityController<MainActivity> controller;
    /**
     * Same object as element 0 of AppData's list, so changes to its fields reach the resume path.
     */
    private ActivityAds entry;

    @Before
    public void setUp() throws Exception {
        controller = StartApp.launch(StartApp.CONFIGURATIONS);
        // Without the networks' settings, only the activity's own ads show on resume.
        AppData.userClientResponseModel.sdk_config = null;
        // Throws if the loaded configuration has no activity entries.
        entry = AppData.userClientResponseModel.activities.get(0);
    }

    private List<String> leaveAndComeBack() {
        controller.pause().stop();
        // Cleared after stop, so ads logged on closing stay out of the result.
        ShadowLog.clear();
        controller.restart().resume();
        List<String> shown = StartApp.shown();
        // Drops only one occurrence; after this, an empty list means no ad was logged.
        shown.remove("AdsInitializer: init()");
        return shown;
    }

    private ViewGroup content() {
        return controller.get().findViewById(android.R.id.content);
    }

    @Test
    public void theEntrysOverlayAndBannerShow() {
        List<String> shown = leaveAndComeBack();
        assertTrue(shown.contains("MobPub: showInterstitial()"));
        assertTrue(shown.contains("MobFox: showFloatBanner()"));
        // The banner is the content frame's last child, added after the layout.
        assertEquals(AdsStaticData.BANNER_AD_ID, content().getChildAt(content().getChildCount() - 1).getId());
    }

    @Test
    public void aDisabledAdAnEmptyBannerUnitAndAnUnknownSdkShowNothing() {
        entry.enable_ad = "0";
        entry.banner_unit_id = "";
        assertTrue(leaveAndComeBack().isEmpty());
        // Only the layout remains, so no banner was appended.
        assertEquals(1, content().getChildCount());

        entry.enable_ad = "1";
        entry.ad_sdk = "unknown";
        assertTrue(leaveAndComeBack().isEmpty());
    }

    @Test
    public void theFirstEntryWhoseClassTheNameContainsIsTaken() {
        ActivityAds other = new ActivityAds();
        other.activity_class = "Main";
        other.enable_ad = "1";
        other.ad_sdk = "applovin";
        other.ad_type = "interstitial";
        other.ad_unit_id = "applovin-main";
        other.enable_floating_banner = "0";
        // MainActivity's name no longer contains this entry's class, so only the added entry
        // matches.
        entry.activity_class = "SplashScreen";
        AppData.userClientResponseModel.activities.add(other);
        List<String> shown = leaveAndComeBack();
        assertTrue(shown.contains("AppLovin: showInterstitial()"));
        assertFalse(shown.contains("MobPub: showInterstitial()"));

        // Neither entry's class is contained in MainActivity's name, so none applies.
        other.activity_class = "Other";
        assertTrue(leaveAndComeBack().isEmpty());
    }
}
