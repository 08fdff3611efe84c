/*
 * Checks that the app's start registers a push device token with the course server under the
 * device token event and stores it in user info. It also checks that a registration made while a
 * logged-in user id is stored carries that id. Both tests read the registrations the server
 * recorded, each holding an event name and JSON parameters.
 */
package com.veltaren.android;

import static com.veltaren.android.TestSupport.userInfo;
import static com.veltaren.android.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.veltaren.android.helper.Constants;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import push.Push;
import unnamed.DeviceTokenRegistrar;

@RunWith(RobolectricTestRunner.class)
public class DeviceTokenTest extends TestSupport {

    /**
     * The parameters that the server got with the token, or null.
     */
    private static JSONObject registered(String token) throws Exception {
        // A match needs both the token and the event, so registrations of the same token under
        // other events are skipped.
        for (Map<String, String> registration : server.registrations) {
            JSONObject params = new JSONObject(registration.get("params"));
            if (token.equals(params.getString("deviceToken")) && Constants.UM_EVENT_DEVICE_TOKEN.equals(registration.get("event"))) {
                return params;
            }
        }
        return null;
    }

    @Test
    public void startStoresAndReportsTheToken() throws Exception {
        // Nothing in this test starts the registration. It comes from the application's start, and
        // the test waits until the server has it.
        String token = Push.getDeviceToken(RuntimeEnvironment.getApplication());
        waitFor(() -> registered(token) != null);
        assertEquals(token, userInfo().getString(Constants.DEVICE_TOKEN_KEY, null));
        assertFalse(registered(token).has("userId"));
        assertFalse(registered(token).getString("osVersion").isEmpty());
    }

    @Test
    public void loggedInUsersRegistrationCarriesTheirId() throws Exception {
        UdemyApplication application = (UdemyApplication) RuntimeEnvironment.getApplication();
        application.addToSharedPref(Constants.LOGGED_IN_USER_ID, "7");
        new DeviceTokenRegistrar(application, "token-7", Constants.UM_EVENT_DEVICE_TOKEN).run();
        assertEquals("7", registered("token-7").getString("userId"));
    }
}
