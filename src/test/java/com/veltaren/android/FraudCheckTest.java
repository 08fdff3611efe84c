/*
 * Queues a fraud check job for a seeded user and reads the buy flag it stores. User 8 is in the
 * seed's fraud list, so the flag is false; user 7 is not, so it is true.
 */
package com.veltaren.android;

import static com.veltaren.android.TestSupport.userInfo;
import static com.veltaren.android.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.veltaren.android.helper.Constants;
import com.veltaren.android.job.GetFraudUserJob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FraudCheckTest extends TestSupport {

    private static boolean canBuyCourses(long userId) throws Exception {
        ((UdemyApplication) RuntimeEnvironment.getApplication()).jobExecuter.addJob(new GetFraudUserJob(userId));
        // This waits only for the key to exist, so it relies on the key being absent when each
        // test starts. A job that never stores the flag times out here.
        waitFor(() -> userInfo().contains(Constants.LOGGED_IN_USER_CAN_BUY_COURSES));
        return userInfo().getBoolean(Constants.LOGGED_IN_USER_CAN_BUY_COURSES, false);
    }

    @Test
    public void flaggedUserMayNotBuyCourses() throws Exception {
        assertEquals(false, canBuyCourses(8));
    }

    @Test
    public void unflaggedUserMayBuyCourses() throws Exception {
        assertEquals(true, canBuyCourses(7));
    }
}
