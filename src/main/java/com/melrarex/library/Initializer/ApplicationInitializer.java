/*
 * On each call it marks the app as open and raises the stored open count on the calling thread. It
 * then fetches and parses the configuration on a new thread and hands the result to the UI thread.
 * AppData.userClientResponseModel is replaced only there, before the listener and the opening ads
 * run, since the ads read it.
 */
package com.melrarex.library.Initializer;

import android.app.Activity;

import com.google.gson.Gson;
import com.melrarex.library.Ads.AdsInitializer;
import com.melrarex.library.Logger.Logger;
import com.melrarex.library.Static.AppData;
import com.melrarex.library.models.AppStatusStorageModel;
import com.melrarex.library.models.UserClientResponseModel;
import com.melrarex.library.storage.AppStatusStorage;
import com.melrarex.library.storage.GenericSingleStorage;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

/**
 * The start of the library: counts the opening, fetches the configuration of AppData.PACKAGE_NAME
 * from AppData.SERVER_URL, hands its link to AppData.linkLoadedListener and shows the opening ads.
 */
public class ApplicationInitializer {
    private Activity activity;

    public ApplicationInitializer(Activity activity) {
        this.activity = activity;
    }

    public void initialize(final boolean appOpening, final boolean appFirstTime) {
        Logger.debug("ApplicationInitializer: initialize()");
        // Stores isAppClosed false, so the first LifeCycleEvents.onResume after the start finds
        // the app open and does nothing.
        new AppStatusStorage(activity).store(new AppStatusStorageModel());
        GenericSingleStorage genericSingleStorage = new GenericSingleStorage(activity);
        // The count is kept as text: nothing stored reads as "0" and becomes 1, and a "0" stored
        // after an ad reset also becomes 1; a non-numeric value would throw NumberFormatException.
        AppData.APPLICATION_OPEN_COUNT = Integer.parseInt(genericSingleStorage.get(GenericSingleStorage.APPLICATION_OPEN_COUNT, "0")) + 1;
        genericSingleStorage.store(GenericSingleStorage.APPLICATION_OPEN_COUNT, AppData.APPLICATION_OPEN_COUNT + "");

        // The network may not be used on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URLConnection connection = new URL(AppData.SERVER_URL + "/" + AppData.PACKAGE_NAME).openConnection();
                    InputStreamReader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
                    final UserClientResponseModel userClientResponseModel = new Gson().fromJson(reader, UserClientResponseModel.class);
                    reader.close();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppData.userClientResponseModel = userClientResponseModel;
                            // linkLoadedListener must be set before the answer arrives, or this
                            // call throws NullPointerException on the UI thread.
                            AppData.linkLoadedListener.onSuccess(userClientResponseModel.link);
                            AdsInitializer.init(activity, null, appOpening, appFirstTime);
                        }
                    });
                } catch (IOException e) {
                    // On a network or read failure AppData keeps its previous model, and neither
                    // the listener nor the ads run.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
