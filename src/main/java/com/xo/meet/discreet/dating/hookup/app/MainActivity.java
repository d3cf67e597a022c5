/*
 * Hosts a full-screen WebView whose URL arrives later through a library listener, and fills the
 * static AppData holder with icons, names, exit settings and ad identifiers before starting the
 * library initializer and service. Resume, stop and back-button events are passed on to
 * LifeCycleEvents, and back also steps through the WebView history. A failed page load is replaced
 * with an inline message.
 */
package com.xo.meet.discreet.dating.hookup.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melrarex.library.Activities.LifeCycleEvents;
import com.melrarex.library.Initializer.ApplicationInitializer;
import com.melrarex.library.Initializer.ApplicationService;
import com.melrarex.library.Static.AppData;
import com.melrarex.library.listeners.LinkLoadedListener;

public class MainActivity extends AppCompatActivity {
    private WebView webView;
    private Activity activity;

    /**
     * Inline HTML shown in place of a page that fails to load, centred horizontally and placed
     * halfway down the view.
     */
    private String noInternet = "<div style=\"font-family: Ubuntu; " +
            "position: absolute; " +
            "margin: auto; " +
            "top: 50%; " +
            "width: 100%; " +
            "text-align: center; " +
            "font-size: 36px; " +
            "color: #bf5454;\"> Sorry, Unable to connect to internet </div>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_main);
        webView = findViewById(R.id.webview);
        activity = this;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Loads the message as markup rather than a URL, so it appears even with no
                // network.
                webView.loadDataWithBaseURL("", noInternet, "text/html", "UTF-8", "");
            }
        });

        // The listener is stored statically so the library can hand over the URL later. onSuccess
        // may run off the UI thread, so loading is posted through runOnUiThread, because WebView
        // calls must be made on the UI thread.
        AppData.linkLoadedListener = new LinkLoadedListener() {
            @Override
            public void onSuccess(final String url) {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(url);
                    }
                });
            }
        };

        // Both this icon array and the name array below hold five entries in the same order.
        AppData.APPLICATION_ICON = new int[] {
                R.drawable.tellmobi_icon_one,
                R.drawable.tellmobi_icon_two,
                R.drawable.tellmobi_icon_three,
                R.drawable.tellmobi_icon_four,
                R.drawable.tellmobi_icon_five,
        };


        AppData.APPLICATION_NAME = new String[]{
                getResources().getString(R.string.tellmobi_app_name_one),
                getResources().getString(R.string.tellmobi_app_name_two),
                getResources().getString(R.string.tellmobi_app_name_three),
                getResources().getString(R.string.tellmobi_app_name_four),
                getResources().getString(R.string.tellmobi_app_name_five),
        };

        AppData.launchActivity = "com.xo.meet.discreet.dating.hookup.app.SplashScreen";
        AppData.ALLOW_EXIT_ON_BACK = "false";
        AppData.DOUBLE_TAB_EXIT_ENABLE = "true";
        AppData.TAP_COUNTER = 2;
        AppData.TAP_EXIT_MESSAGE = "Double Tap back button in order to exit";
        AppData.PACKAGE_NAME = "com.xo.meet.discreet.dating.hookup.app";
        AppData.ADMOB_APP_ID = "{{LABEL_ADMOB_APP_ID}}";
        AppData.ADMOB_INTERSTITIAL_ID = "{{LABEL_ADMOB_INTERSTITIAL_ID}}";
        AppData.ADMOB_BANNER_ID = "{{LABEL_ADMOB_BANNER_ID}}";
        AppData.ADMOB_VIDEO_REWARD_ID = "{{LABEL_ADMOB_REWARD_ID}}";
        AppData.mainActivity = this;
        // Takes the first child of the content frame, which is the root of activity_main. This
        // works only because setContentView has already run; before it, getChildAt(0) would return
        // null.
        AppData.ACTIVITY_VIEW = (ViewGroup)((ViewGroup)this.findViewById(android.R.id.content)).getChildAt(0);
        // Runs after every AppData field above has been assigned.
        ApplicationInitializer applicationInitializer = new ApplicationInitializer(this);
        applicationInitializer.initialize(true, true);
        ApplicationService.setApplicationService(AppData.mainActivity);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Called after super so the activity is already resumed when the library is told.
        LifeCycleEvents.onResume();
    }
    @Override
    protected void onStop() {
            super.onStop();
            LifeCycleEvents.onStop();
    }





    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back does not finish the activity here; it only
        // steps the WebView back.
        LifeCycleEvents.onBackPressed();
        webView.goBack();
    }
}
