/*
 * Keeps one set of lifecycle callbacks on the Application. On each activity resume it looks up
 * that activity's class name in the server's activity list and passes the match to AdsByActivity
 * for an overlay ad and a banner in the activity's content view. Only onActivityResumed has code.
 */
package com.melrarex.library.Initializer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.melrarex.library.Ads.AdsByActivity;
import com.melrarex.library.Static.AppData;
import com.melrarex.library.models.ActivityAds;

/**
 * Shows the ads configured for each activity of the app whenever it resumes.
 */
public class ApplicationService {
    /**
     * Held statically so the next call can unregister the callbacks this one registered.
     */
    private static Application.ActivityLifecycleCallbacks callbacks;

    /**
     * Registers on the activity's Application; a main activity created again replaces the
     * callbacks it registered before, so each resume shows its ads once.
     */
    public static void setApplicationService(Activity activity) {
        Application application = activity.getApplication();
        application.unregisterActivityLifecycleCallbacks(callbacks);
        callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                AdsByActivity adsByActivity = new AdsByActivity(activity);
                // Reads AppData.userClientResponseModel at resume time, so a resume before the
                // configuration arrives searches the default model's empty list.
                ActivityAds activityAds = adsByActivity.findActivity(activity.getClass().getName(), AppData.userClientResponseModel.activities);
                adsByActivity.process_activies_overlay(activityAds);
                // android.R.id.content is the root view the banner is placed in.
                adsByActivity.process_activties_banner(activityAds, activity.findViewById(android.R.id.content));
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        application.registerActivityLifecycleCallbacks(callbacks);
    }
}
