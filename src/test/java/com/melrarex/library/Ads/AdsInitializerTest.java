/*
 * Loads the sample configuration into AppData before each test, changes one setting, calls
 * AdsInitializer.init and checks the messages StartApp.shown() returns, along with the last-shown
 * dates, the open count and stored values. The tests change the shared static AppData fields
 * directly, so each one sets the dates and counters its checks depend on.
 */
package com.melrarex.library.Ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.melrarex.library.Static.AppData;
import com.melrarex.library.models.Ads.AdsConfigurations;
import com.melrarex.library.models.Ads.AppEventAds;
import com.melrarex.library.models.AppStatusStorageModel;
import com.melrarex.library.models.UserClientResponseModel;
import com.melrarex.library.storage.AppStatusStorage;
import com.melrarex.library.storage.GenericSingleStorage;
import com.xo.meet.discreet.dating.hookup.app.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The opening and closing ads of each network, as AdsInitializer.init shows them under the sample
 * configuration with one setting changed at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsInitializerTest {
    private Activity activity;
    /**
     * The same object AppData.userClientResponseModel.sdk_config points at, so changes made
     * through it are seen by the ad classes.
     */
    private AdsConfigurations config;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A fresh empty container each time, so a float banner added by one test is not counted in
        // another.
        AppData.ACTIVITY_VIEW = new FrameLayout(activity);
        AppData.APPLICATION_CLOSE_COUNT = 0;
        try (Reader reader = new FileReader(new File(StartApp.CONFIGURATIONS, "com.xo.meet.discreet.dating.hookup.app.json"))) {
            AppData.userClientResponseModel = new Gson().fromJson(reader, UserClientResponseModel.class);
        }
        config = AppData.userClientResponseModel.sdk_config;
    }

    /**
     * minutes * 60000L is computed in long arithmetic; for example, 5 gives a time 300000 ms
     * before now.
     */
    private static Date minutesAgo(int minutes) {
        return new Date(System.currentTimeMillis() - minutes * 60000L);
    }

    @Test
    public void aRepeatOpeningInMinutesModeShowsOnlyTheAdsThatAreDue() {
        for (AppEventAds network : new AppEventAds[]{config.admob, config.mobpub, config.mobfox, config.applovin}) {
            // All four networks must be in minutes mode for the dates below to decide the result.
            network.APP_OPENING_DETECTION = AppEventAds.APP_DETECTION_MINUTES;
        }
        // The sample repeats every 5 minutes.
        AppData.ADMOB_INTERSTITIAL_LAST_SHOWN_DATE = minutesAgo(5);
        // getMinutes truncates, so a date 5 minutes back still gives 5 a few milliseconds later
        // and that ad is due, while 4 gives 4, which is below the repeat, so the reward is held
        // back.
        Date rewardShown = AppData.ADMOB_VIDEO_REWARD_LAST_SHOWN_DATE = minutesAgo(4);
        AppData.MOBPUB_INTERSTITIAL_LAST_SHOWN_DATE = minutesAgo(4);
        AppData.MOBPUB_VIDEO_REWARD_LAST_SHOWN_DATE = minutesAgo(6);
        AppData.MOBFOX_INTERSTITIAL_LAST_SHOWN_DATE = minutesAgo(6);
        AppData.APPLOVIN_INTERSTITIAL_LAST_SHOWN_DATE = minutesAgo(4);
        AppData.APPLOVIN_VIDEO_REWARD_LAST_SHOWN_DATE = minutesAgo(6);

        AdsInitializer.init(activity, null, true, false);

        List<String> shown = StartApp.shown();
        assertTrue(shown.contains("Admob: showInterstitial()"));
        assertFalse(shown.contains("Admob: showRewardVideo()"));
        assertFalse(shown.contains("MobPub: showInterstitial()"));
        assertTrue(shown.contains("MobPub: showVideoBanner()"));
        assertTrue(shown.contains("MobFox: showInterstitial()"));
        assertFalse(shown.contains("AppLovin: showInterstitial()"));
        assertTrue(shown.contains("AppLovin: showVideoBanner()"));
        assertTrue(AppData.ADMOB_INTERSTITIAL_LAST_SHOWN_DATE.after(minutesAgo(1)));
        // The skipped reward keeps its date object, since its check returns before the date is
        // replaced.
        assertSame(rewardShown, AppData.ADMOB_VIDEO_REWARD_LAST_SHOWN_DATE);
        // MobFox keeps its show time in storage as the Date's toString text.
        assertEquals(AppData.MOBFOX_INTERSTITIAL_LAST_SHOWN_DATE + "", new GenericSingleStorage(activity).get(GenericSingleStorage.MOBFOX_INTERSTITIAL_ID_LAST_SHOWN_DATE, null));

        // Each ad shown waits its minutes again; the banner has none.
        AdsInitializer.init(activity, null, true, false);
        // Ads held back the first time are still within their minutes as well, so only these two
        // messages are added.
        shown.addAll(Arrays.asList("AdsInitializer: init()", "Admob: showBanner()"));
        assertEquals(shown, StartApp.shown());
    }

    @Test
    public void aRepeatOpeningInCountModeShowsAtTheCountAndRestartsItWhileAbsentNetworksAreSkipped() {
        // Setting these fields to null changes AppData's model, so init must skip the absent
        // networks without throwing.
        config.admob = null;
        config.mobpub = null;
        config.mobfox = null;
        config.applovin.APP_OPENING_SHOW_REWARD = 0;
        // A single open, below the sample's count, so the interstitial stays hidden and the
        // counter is left as it is.
        AppData.APPLICATION_OPEN_COUNT = 1;
        AdsInitializer.init(activity, null, true, false);
        assertFalse(StartApp.shown().contains("AppLovin: showInterstitial()"));
        assertEquals(1, AppData.APPLICATION_OPEN_COUNT);

        // The sample's count is 2.
        AppData.APPLICATION_OPEN_COUNT = 2;
        AdsInitializer.init(activity, null, true, false);
        assertTrue(StartApp.shown().contains("AppLovin: showInterstitial()"));
        // Reaching the count resets both the AppData counter and its stored text to 0.
        assertEquals(0, AppData.APPLICATION_OPEN_COUNT);
        assertEquals("0", new GenericSingleStorage(activity).get(GenericSingleStorage.APPLICATION_OPEN_COUNT, null));
        for (String line : StartApp.shown()) {
            assertFalse(line, line.startsWith("Admob") || line.startsWith("MobPub") || line.startsWith("MobFox"));
        }
    }

    @Test
    public void aFirstOpeningShowsTheAdsDueOnAFirstLaunchAndTheFloatBanner() {
        // With the first-launch flag off, Admob's first-launch branch returns before showing the
        // interstitial.
        config.admob.APP_OPENING_INTERSTITIAL_SHOW_FIRST_LAUCNH = 0;
        config.mobpub.APP_OPENING_REWARD_SHOW_FIRST_LAUCNH = 0;
        // A first show minute of 1 holds the MobFox ad back for a minute after the start.
        config.mobfox.APP_OPENING_INTERSTITIAL_FIRST_SHOW_MINUTE = 1;
        // Measured from now, getMinutes gives 0, which is below 1.
        AppData.MOBFOX_INTERSTITIAL_LAST_SHOWN_DATE = new Date();

        AdsInitializer.init(activity, null, true, true);

        List<String> shown = StartApp.shown();
        assertTrue(shown.contains("Admob: showBanner()"));
        assertFalse(shown.contains("Admob: showInterstitial()"));
        assertTrue(shown.contains("Admob: showRewardVideo()"));
        assertTrue(shown.contains("MobPub: showInterstitial()"));
        assertFalse(shown.contains("MobPub: showVideoBanner()"));
        assertFalse(shown.contains("MobFox: showInterstitial()"));
        // The float banner is found in ACTIVITY_VIEW under AdsStaticData.BANNER_AD_ID, the id
        // Admob.showFloatBanner passes to the module.
        assertNotNull(AppData.ACTIVITY_VIEW.findViewById(AdsStaticData.BANNER_AD_ID));
    }

    @Test
    public void aClosingShowsWithoutTheFirstLaunchFlagOnlyAfterTheFirstCloseAndAnOpeningWhileClosedShowsNothing() {
        AppStatusStorageModel closed = new AppStatusStorageModel();
        closed.isAppClosed = true;
        // The closed status stays stored for the opening at the end of this test.
        new AppStatusStorage(activity).store(closed);
        config.admob.APP_CLOSING_INTERSTITIAL_SHOW_FIRST_LAUCNH = 0;
        AppData.APPLICATION_CLOSE_COUNT = 1;
        // At close count 1 the interstitial stays hidden while the reward shows, as Admob's
        // closing branch does for a first launch when only the interstitial's first-launch flag is
        // 0.
        AdsInitializer.init(activity, null, false, false);
        assertFalse(StartApp.shown().contains("Admob: showInterstitial()"));
        assertTrue(StartApp.shown().contains("Admob: showRewardVideo()"));

        AppData.APPLICATION_CLOSE_COUNT = 2;
        // At close count 2 the interstitial shows; the banner does not, since Admob.showBanner
        // acts only on openings.
        AdsInitializer.init(activity, null, false, false);
        assertTrue(StartApp.shown().contains("Admob: showInterstitial()"));
        assertFalse(StartApp.shown().contains("Admob: showBanner()"));

        List<String> shown = StartApp.shown();
        // An opening with the status still stored as closed adds only the init message.
        AdsInitializer.init(activity, null, true, false);
        shown.add("AdsInitializer: init()");
        assertEquals(shown, StartApp.shown());
    }

    @Test
    public void fromAContextInterstitialsShowAndNoFloatBanner() {
        AdsInitializer.init(null, activity.getApplicationContext(), true, true);
        List<String> shown = StartApp.shown();
        assertTrue(shown.contains("Admob: showInterstitial()"));
        assertTrue(shown.contains("MobPub: showInterstitial()"));
        assertTrue(shown.contains("MobFox: showInterstitial()"));
        assertTrue(shown.contains("AppLovin: showInterstitial()"));
        // No child was added, since Admob's float banner needs an activity.
        assertEquals(0, AppData.ACTIVITY_VIEW.getChildCount());
    }
}
