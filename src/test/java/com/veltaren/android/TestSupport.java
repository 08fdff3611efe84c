package com.veltaren.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.helper.Constants;

import java.io.IOException;
import java.io.StringReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import server.CourseServer;

/**
 * The base of the tests that run against the server stand-in, started on SEED before the app
 * starts, and their helpers.
 */
public abstract class TestSupport {
    protected static CourseServer server;

    /**
     * Courses 1 to 150, titled "Course N"; user 7 ("ann") has 3 active and 2 archived courses,
     * user 8 ("bob", flagged) none, user 9 ("many") 95 active and 50 archived.
     */
    public static final String SEED = seed();

    private static String seed() {
        StringBuilder courses = new StringBuilder();
        for (int id = 1; id <= 150; id++) {
            courses.append(id > 1 ? "," : "").append("{\"id\":").append(id).append(",\"title\":\"Course ").append(id).append("\"}");
        }
        return "{\"country\":\"DE\",\"fraudUserIds\":[8],\"courses\":[" + courses + "],\"users\":["
                + "{\"id\":7,\"token\":\"ann\",\"courses\":[1,2,3],\"archivedCourses\":[4,5]},{\"id\":8,\"token\":\"bob\"},"
                + "{\"id\":9,\"token\":\"many\",\"courses\":" + range(1, 95) + ",\"archivedCourses\":" + range(96, 145) + "}]}";
    }

    private static String range(int from, int to) {
        StringBuilder ids = new StringBuilder("[");
        for (int id = from; id <= to; id++) {
            ids.append(id > from ? "," : "").append(id);
        }
        return ids.append("]").toString();
    }

    @BeforeClass
    public static void startServer() throws IOException {
        server = new CourseServer(new StringReader(SEED), 0);
        System.setProperty(UdemyAPIConstants.SERVER_URL_PROPERTY, server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Lets the main looper run, and its clock pass, until the condition holds; fails after ten
     * seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    public static SharedPreferences userInfo() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Constants.USER_INFO_PREF_STR, Context.MODE_PRIVATE);
    }

    public static boolean shows(Activity activity, int text) {
        ArrayList<View> views = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(views, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        return !views.isEmpty();
    }
}
