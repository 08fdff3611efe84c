/*
 * Points the app at a loopback port that was just closed, so every call fails. The tests check
 * that the start only logs the failed visit and event calls while still storing the device token.
 * They also check that a failing fraud check leaves a stored buy flag unchanged.
 */
package com.veltaren.android;

import static com.veltaren.android.TestSupport.userInfo;
import static com.veltaren.android.TestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.job.GetFraudUserJob;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import retrofit.RetrofitError;

/**
 * The app against a server that is down: failures are only logged and stored values stay.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerDownTest {
    private static String url;

    @BeforeClass
    public static void pointAtClosedPort() throws Exception {
        // Binding port 0 finds a free port, and closing it at once leaves nothing listening there,
        // so requests to it fail.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            url = "http://127.0.0.1:" + closed.getLocalPort();
            System.setProperty(UdemyAPIConstants.SERVER_URL_PROPERTY, url);
        }
    }

    private static boolean failureLogged(String path) {
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag(Constants.UDEMY_NAME)) {
            // A failure counts only if it is a RetrofitError logged under the app's tag for
            // exactly this URL.
            if (log.throwable instanceof RetrofitError && ((RetrofitError) log.throwable).getUrl().equals(url + path)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startStoresTheDeviceTokenButNoVisit() throws Exception {
        // Waiting on both logs ensures both start-up calls have failed before the stored keys are
        // read.
        waitFor(() -> failureLogged("/visits/me") && failureLogged("/events"));
        assertTrue(userInfo().contains(Constants.DEVICE_TOKEN_KEY));
        assertFalse(userInfo().contains(Constants.VISIT_TOKEN_KEY));
        assertFalse(userInfo().contains(Constants.VISITOR_TOKEN_KEY));
        assertFalse(userInfo().contains(Constants.USER_COUNTRY_KEY));
    }

    @Test
    public void fraudCheckKeepsTheStoredFlag() throws Exception {
        userInfo().edit().putBoolean(Constants.LOGGED_IN_USER_CAN_BUY_COURSES, true).commit();
        GetFraudUserJob job = new GetFraudUserJob(8L);
        UdemyApplication.getObjectGraph().inject(job);
        // The job runs directly on the test thread, so it has finished before the assertion.
        job.onRun();
        assertTrue(userInfo().getBoolean(Constants.LOGGED_IN_USER_CAN_BUY_COURSES, false));
    }
}
