/*
 * Run while the splash activity is visible, reads the user-info preferences to choose the next
 * step. A stored bearer token is loaded into the API constants together with the saved email, and
 * a FetchLoggedInUserTask continues from there. Without one, both values are cleared and the
 * splash either opens a pending deep link or shows the logged-out screen.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltaren.android.SplashActivity;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.helper.Constants;

/**
 * Restores the stored session of the logged in user, if any, and decides where the splash screen goes next.
 */
public class SplashSessionChecker implements Runnable {

    final SplashActivity activity;

    public SplashSessionChecker( SplashActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // If the activity is no longer visible, nothing happens, so no navigation follows a splash
        // that has gone away.
        if (activity.isVisible()) {
            UdemyApplication application = UdemyApplication.getInstance();
            SharedPreferences userInfo = application.getSharedPreferences(Constants.USER_INFO_PREF_STR, Context.MODE_PRIVATE);
            if (userInfo.contains(Constants.BEARER_TOKEN)) {
                UdemyAPIConstants.bearerToken = userInfo.getString(Constants.BEARER_TOKEN, null);
                activity.application.mLoggedUserEmail = userInfo.getString(Constants.UDEMY_LOGGED_USER_EMAIL, null);
                new FetchLoggedInUserTask( this, activity ).execute();
            } else {
                // Clearing both shared values means no token or email from an earlier session
                // stays set for the logged-out path.
                UdemyAPIConstants.bearerToken = null;
                activity.application.mLoggedUserEmail = null;
                // if there's a Deep Link available, show the destination activity.
                if (activity.hasDeepLink && !userInfo.getBoolean(Constants.DL_NEEDS_LOGGED_IN_USER, false)
                        && !activity.application.isUfbApp()) {
                    SplashActivity.openDeepLink(activity);
                } else {
                    SplashActivity.showLoggedOutScreen(activity);
                }
            }
        }
    }
}
