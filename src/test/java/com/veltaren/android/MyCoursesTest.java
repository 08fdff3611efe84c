/*
 * Drives the home screen against the seeded course server with different bearer tokens and checks
 * the my-courses store and list. Active courses come before archived ones, and a stored course the
 * server no longer lists is dropped. A user without courses sees the zero state, and course ids
 * saved for offline use are fetched. The file also checks the job timeout helper's once-per-period
 * rule.
 */
package com.veltaren.android;

import static com.veltaren.android.TestSupport.userInfo;
import static com.veltaren.android.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCoursesTest extends TestSupport {

    private static HomeActivity openHome(String bearerToken) {
        // The token is set directly on the API constants, so no login or splash is needed; the
        // seed maps each token to a user.
        UdemyAPIConstants.bearerToken = bearerToken;
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static List<String> listed(HomeActivity home) {
        ListAdapter adapter = ((ListView) home.findViewById(R.id.courses)).getAdapter();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(adapter.getItem(i).toString());
        }
        return titles;
    }

    @Test
    public void homeListsActiveThenArchivedCoursesAndDropsOthers() throws Exception {
        CourseModel courseModel = UdemyApplication.getObjectGraph().get(CourseModel.class);
        // Course 150 exists in the seed but is in no user's list, so the sync must remove it.
        courseModel.saveMyCourse(new Course(150L, "No longer listed", null, null));
        HomeActivity home = openHome("ann");
        // Ann has courses 1, 2 and 3 active and 4 and 5 archived, which gives five titles in that
        // order.
        waitFor(() -> listed(home).size() == 5);
        assertEquals(Arrays.asList("Course 1", "Course 2", "Course 3", "Course 4", "Course 5"), listed(home));
    }

    @Test
    public void pageLoadersStoreAllCoursesOnceActiveThenArchived() throws Exception {
        CourseModel courseModel = UdemyApplication.getObjectGraph().get(CourseModel.class);
        courseModel.saveMyCourse(new Course(150L, "No longer listed", null, null));
        openHome("many");
        // User many has 95 active and 50 archived courses, 145 in all, so the stored ids must run
        // from 1 to 145 in order.
        waitFor(() -> courseModel.loadMyCourses().size() == 145);
        List<Long> expected = new ArrayList<Long>();
        List<Long> ids = new ArrayList<Long>();
        for (Course course : courseModel.loadMyCourses()) {
            expected.add(expected.size() + 1L);
            ids.add(course.getId());
        }
        assertEquals(expected, ids);
    }

    @Test
    public void noCoursesShowZeroState() throws Exception {
        HomeActivity home = openHome("bob");
        waitFor(() -> home.findViewById(R.id.zero_state).getVisibility() == View.VISIBLE);
    }

    @Test
    public void offlineReadyCoursesAreFetchedAndTheSetRemoved() throws Exception {
        // Ids 146 and 147 are in no user's list, so they can only arrive through the offline-ready
        // fetch.
        userInfo().edit().putStringSet(Constants.DB_UPGRADE_OFFLINE_READY_COURSE_IDS, new HashSet<String>(Arrays.asList("146", "147"))).commit();
        CourseModel courseModel = UdemyApplication.getObjectGraph().get(CourseModel.class);
        openHome("ann");
        waitFor(() -> courseModel.load(146) != null && courseModel.load(147) != null);
        assertEquals("Course 147", courseModel.load(147).getTitle());
        assertFalse(userInfo().contains(Constants.DB_UPGRADE_OFFLINE_READY_COURSE_IDS));
    }

    @Test
    public void jobTimeoutIsReachedOncePerPeriod() {
        // The first call stores now and the second, within a minute, is refused. With zero
        // minutes, any elapsed time, even none, reaches the timeout, because a difference of 0 is
        // not below 0.
        assertTrue(Utils.isJobTimeoutReached("timeout_test", 1));
        assertFalse(Utils.isJobTimeoutReached("timeout_test", 1));
        assertTrue(Utils.isJobTimeoutReached("timeout_test", 0));
    }
}
