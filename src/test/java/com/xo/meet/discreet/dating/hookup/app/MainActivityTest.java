/*
 * Launches MainActivity against the local configuration server. Checks the page the WebView loads,
 * the hidden action bar, the double-back exit and the error page. Also checks the open and close
 * counts, kept in static AppData fields and in storage, and the ads logged at stop and resume.
 */
package com.xo.meet.discreet.dating.hookup.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melrarex.library.Ads.AdsStaticData;
import com.melrarex.library.Static.AppData;
import com.melrarex.library.storage.AppStatusStorage;
import com.melrarex.library.storage.GenericSingleStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void loadsTheConfigurationsLinkWithTheActionBarHidden() throws Exception {
        MainActivity activity = StartApp.launch(StartApp.CONFIGURATIONS).get();
        // The shadow records the address last passed to loadUrl, which comes from the
        // configuration.
        assertEquals("https://meet.example.com/", shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        assertFalse(activity.getActionBar().isShowing());
        // The opening ads ran with the configuration: the Admob float banner stands in the layout.
        assertNotNull(AppData.ACTIVITY_VIEW.findViewById(AdsStaticData.BANNER_AD_ID));
    }

    @Test
    public void backShowsTheMessageAndTheSecondPressWithinTwoSecondsFinishes() throws Exception {
        MainActivity activity = StartApp.launch(StartApp.CONFIGURATIONS).get();
        // The first press only shows the toast and starts the two-second window.
        activity.onBackPressed();
        assertEquals("Double Tap back button in order to exit", ShadowToast.getTextOfLatestToast());
        // Under Robolectric this moves the clock 2.5 s ahead at once, past the window.
        SystemClock.sleep(2500);
        // Outside the window, this press acts as a new first press.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // No time has passed since the previous press, so this one falls within the window and
        // finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stopThenResumeCountsACloseAndAnOpeningAndShowsTheirAds() throws Exception {
        // The field is static and shared by the tests run in this process, so it is zeroed before
        // counting.
        AppData.APPLICATION_CLOSE_COUNT = 0;
        ActivityController<MainActivity> controller = StartApp.launch(StartApp.CONFIGURATIONS);
        assertEquals(1, AppData.APPLICATION_OPEN_COUNT);

        // Cleared so the check below sees only what stop logged.
        ShadowLog.clear();
        controller.pause().stop();
        assertEquals(1, AppData.APPLICATION_CLOSE_COUNT);
        assertTrue(new AppStatusStorage(controller.get()).get().isAppClosed);
        assertTrue(StartApp.shown().contains("MobFox: showInterstitial()"));

        ShadowLog.clear();
        controller.restart().resume();
        assertFalse(new AppStatusStorage(controller.get()).get().isAppClosed);
        // The second opening reaches the sample's count of 2, so the ad shows and the count restarts.
        assertTrue(StartApp.shown().contains("Admob: showInterstitial()"));
        assertEquals(0, AppData.APPLICATION_OPEN_COUNT);
        // The reset count is also stored, as the string "0", under its storage key.
        assertEquals("0", new GenericSingleStorage(controller.get()).get(GenericSingleStorage.APPLICATION_OPEN_COUNT, null));
    }

    @Test
    public void aLoadErrorReplacesThePageWithTheNoInternetMessage() throws Exception {
        MainActivity activity = StartApp.launch(StartApp.CONFIGURATIONS).get();
        WebView webView = activity.findViewById(R.id.webview);
        // Calls the activity's own WebViewClient as if the host lookup had failed.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "unreachable", "https://meet.example.com/");
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("Sorry, Unable to connect to internet"));
    }
}
