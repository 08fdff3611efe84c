/*
 * The launcher screen holds for a time-out, then runs SplashSessionChecker, which it is given. If
 * the launching intent carries a deep link, the wait uses the deep-link time-out, and the link's
 * logged-in-user flag is saved to the user-info preferences before the check. isVisible and two
 * static helpers are public for code outside the activity. One helper forwards the link to the
 * home screen and the other shows the logged-out layout.
 */
package com.veltaren.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.veltaren.android.helper.Constants;

import unnamed.SplashSessionChecker;

/**
 * The launcher: waits its time-out, then lets SplashSessionChecker route to the next screen.
 */
public class SplashActivity extends Activity {
    public UdemyApplication application;
    public boolean          hasDeepLink;
    private boolean         visible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        application = (UdemyApplication) getApplication();
        Uri deepLink = getIntent().getData();
        hasDeepLink = deepLink != null;
        if (hasDeepLink) {
            // Boolean.parseBoolean stores true only for "true" in any letter case, and stores
            // false for a missing or other value. commit writes synchronously, before the delayed
            // check is posted.
            getSharedPreferences(Constants.USER_INFO_PREF_STR, Context.MODE_PRIVATE).edit()
                    .putBoolean(Constants.DL_NEEDS_LOGGED_IN_USER,
                            Boolean.parseBoolean(deepLink.getQueryParameter(Constants.NOTIFICATION_NEEDS_LOGGED_IN_USER_KEY)))
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        visible = true;
        // Each resume posts one new delayed check on the main thread. A deep link selects
        // SPLASH_SCREEN_TIME_OUT_DEEPLINK instead of the usual delay.
        new Handler().postDelayed(new SplashSessionChecker(this),
                hasDeepLink ? Constants.SPLASH_SCREEN_TIME_OUT_DEEPLINK : Constants.SPLASH_SCREEN_TIME_OUT);
    }

    @Override
    protected void onPause() {
        visible = false;
        super.onPause();
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Opens the home screen with the deep link, if there is one, and closes the splash.
     */
    public static void openDeepLink(SplashActivity activity) {
        // The link URI travels as the new intent's data, and without a link that data stays null.
        // finish removes the splash from the back stack.
        activity.startActivity(new Intent(activity, HomeActivity.class).setData(activity.getIntent().getData()));
        activity.finish();
    }

    public static void showLoggedOutScreen(SplashActivity activity) {
        activity.setContentView(R.layout.logged_out);
    }
}
