/*
 * Starts the splash with or without a stored bearer token and a deep link, then checks where it
 * goes. A known token opens home, stores the user and queues the fraud check. No token, or an
 * unknown one, shows the logged-out text. A deep link opens home without a login unless it asks
 * for a logged-in user. A paused splash opens nothing.
 */
package com.veltaren.android;

import static com.veltaren.android.TestSupport.shows;
import static com.veltaren.android.TestSupport.userInfo;
import static com.veltaren.android.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.helper.Constants;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends TestSupport {

    /**
     * Stores the token and an email before the activity is built, so the splash reads them at
     * start. It then advances the main looper by the splash timeout so the splash's delayed step
     * runs.
     */
    private static SplashActivity start(String bearerToken, String deepLink) {
        if (bearerToken != null) {
            userInfo().edit().putString(Constants.BEARER_TOKEN, bearerToken)
                    .putString(Constants.UDEMY_LOGGED_USER_EMAIL, "ann@example.com").commit();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, deepLink == null ? null : Uri.parse(deepLink));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.SPLASH_SCREEN_TIME_OUT));
        return splash;
    }

    @Test
    public void storedLoginOpensHomeAndQueuesFraudCheck() throws Exception {
        SplashActivity splash = start("ann", null);
        waitFor(() -> splash.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The stored token is copied into the API constants, and the seed maps ann to user 7.
        assertEquals("ann", UdemyAPIConstants.bearerToken);
        assertEquals("ann@example.com", splash.application.mLoggedUserEmail);
        assertEquals("7", userInfo().getString(Constants.LOGGED_IN_USER_ID, null));
        assertEquals(7L, UdemyApplication.getCurrentUser(splash).getId().longValue());
        // The fraud job runs after home opens, so its flag is waited for separately.
        waitFor(() -> userInfo().contains(Constants.LOGGED_IN_USER_CAN_BUY_COURSES));
    }

    @Test
    public void freshInstallShowsLoggedOutScreen() {
        SplashActivity splash = start(null, null);
        assertTrue(shows(splash, R.string.no_user_logged_in));
        // No waitFor is needed here: without a token the outcome is settled within the splash
        // timeout that start already idled.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(UdemyApplication.getCurrentUser(splash));
    }

    @Test
    public void unknownTokenShowsLoggedOutScreen() throws Exception {
        SplashActivity splash = start("nobody", null);
        waitFor(() -> shows(splash, R.string.no_user_logged_in));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void deepLinkOpensHomeUnlessItNeedsALoggedInUser() {
        // Even when logged out, the link is passed on in the next intent's data.
        SplashActivity splash = start(null, "https://www.veltaren.com/course?openCourseId=1");
        assertEquals(Uri.parse("https://www.veltaren.com/course?openCourseId=1"), shadowOf(splash).getNextStartedActivity().getData());
        SplashActivity needsUser = start(null, "https://www.veltaren.com/course?needsLoggedInUser=true");
        assertTrue(shows(needsUser, R.string.no_user_logged_in));
        assertNull(shadowOf(needsUser).getNextStartedActivity());
    }

    @Test
    public void pausedSplashOpensNoScreen() {
        // Pausing before the timeout elapses keeps the delayed step from opening anything.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().pause().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.SPLASH_SCREEN_TIME_OUT));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(shows(splash, R.string.no_user_logged_in));
    }
}
