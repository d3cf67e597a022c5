package com.xo.meet.discreet.dating.hookup.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.melrarex.library.Static.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import configserver.ConfigServer;

/**
 * Starts the app in its host, Robolectric, against the configuration server stand-in on this
 * machine, and prints what the screen holds: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * A relative path, resolved against the working directory, so the tests must run from the
     * project root.
     */
    public static final File CONFIGURATIONS = new File("stubs/server/configserver");

    /**
     * Creates MainActivity as Android does, with AppData.SERVER_URL pointed at a stand-in server
     * that serves the configurations of the given folder, and waits (bounded) until its page has
     * loaded.
     */
    public static ActivityController<MainActivity> launch(File configurations) throws Exception {
        // Port 0 lets the system pick a free port, so launches in a row do not collide.
        ConfigServer server = new ConfigServer(configurations, 0);
        // Must be set before setup(), which creates, starts and resumes the activity.
        AppData.SERVER_URL = server.url();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        WebView webView = controller.get().findViewById(R.id.webview);
        // Waits at most 200 × 25 ms = 5 s; each round runs the main looper's pending tasks so the
        // response can reach the WebView. If no page loads, it returns anyway with no error.
        for (int i = 0; i < 200 && shadowOf(webView).getLastLoadedUrl() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The server stops here, so nothing after launch can fetch from it.
        server.stop();
        return controller;
    }

    @Test
    public void start() throws Exception {
        // Echoes every log line to the console as well.
        ShadowLog.stream = System.out;
        MainActivity activity = launch(CONFIGURATIONS).get();
        System.out.println("WebView address: " + shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        System.out.println("Action bar showing: " + activity.getActionBar().isShowing());
        System.out.println("Layout:");
        print(AppData.ACTIVITY_VIEW, "  ");
    }

    /**
     * The lines that the library has logged through its Logger.
     */
    public static List<String> shown() {
        // A fresh list, so callers may remove from it without touching the log.
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("melrarex")) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static void print(View view, String indent) {
        // Only the app's own ids (package 0x7f) have names among its resources.
        String id = view.getId() == View.NO_ID ? "" : " id " + view.getId();
        // The unsigned shift keeps the top byte: 0x7f0b0042 >>> 24 is 0x7f, while a framework id
        // such as 0x01020002 gives 0x01.
        if (view.getId() >>> 24 == 0x7f) {
            id = " " + view.getResources().getResourceEntryName(view.getId());
        }
        System.out.println(indent + view.getClass().getSimpleName() + id + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth first, two more spaces of indent per level.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
