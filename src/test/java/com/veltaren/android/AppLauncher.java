/*
 * Boots the splash screen once under Robolectric and reports where it ends up: either the
 * logged-out splash or the home screen that the splash started. The server URL property is set in
 * the class setup, so the app's API client points at the course server before anything runs. A
 * walk over the view tree then prints the visible text.
 */
package com.veltaren.android;

import static com.veltaren.android.TestSupport.shows;
import static com.veltaren.android.TestSupport.userInfo;
import static com.veltaren.android.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.helper.Constants;

import java.io.FileReader;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.CourseServer;

/**
 * Starts the app as its host would, under Robolectric, against the server stand-in on the seed
 * file that -Dseed names; -Dtoken stores a former login's bearer token, -Dlink starts the splash
 * with a deep link. Prints which screen opened and the text it shows. Not one of the tests: the
 * README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take a free port. If the seed property is missing or names an
        // unreadable file, the FileReader throws and the launch never runs.
        CourseServer server = new CourseServer(new FileReader(System.getProperty("seed")), 0);
        System.setProperty(UdemyAPIConstants.SERVER_URL_PROPERTY, server.getUrl());
        System.out.println("Server stand-in at " + server.getUrl());
    }

    @Test
    public void launch() throws Exception {
        // The token is stored before the splash is built, so the splash finds it when it starts.
        if (System.getProperty("token") != null) {
            userInfo().edit().putString(Constants.BEARER_TOKEN, System.getProperty("token")).commit();
        }
        String link = System.getProperty("link");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN, link == null ? null : Uri.parse(link))).setup().get();
        // Finishing means the splash has started another screen; showing the logged-out text means
        // it stayed.
        waitFor(() -> splash.isFinishing() || shows(splash, R.string.no_user_logged_in));
        Activity screen = splash;
        if (splash.isFinishing()) {
            // Robolectric does not run the started intent by itself, so the screen is built here
            // from that intent, always as HomeActivity.
            screen = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
            // This gives the home screen three seconds of looper time to load its data before
            // printing.
            long end = System.currentTimeMillis() + 3000;
            waitFor(() -> System.currentTimeMillis() > end);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    /**
     * Walks visible views depth first. Text views print their text, adapter views print each
     * item's toString, and other groups recurse. Nothing under a hidden view prints.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof AdapterView) {
            for (int i = 0; i < ((AdapterView<?>) view).getCount(); i++) {
                System.out.println("  " + ((AdapterView<?>) view).getItemAtPosition(i));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
