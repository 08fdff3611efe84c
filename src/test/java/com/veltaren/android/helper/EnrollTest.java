/*
 * Enrolls the seeded user ann in paid courses through the enroll helper. Each test checks what the
 * course server received, the stored my courses, the billing purchase, and the completion event
 * the helper posts on its event bus. The event is read right after the helper's call returns, so
 * the call finishes within it.
 */
package com.veltaren.android.helper;

import static com.veltaren.android.TestSupport.userInfo;
import static com.veltaren.android.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.veltaren.android.TestSupport;
import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.event.CourseEnrollCompleteEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import billing.Billing;

@RunWith(RobolectricTestRunner.class)
public class EnrollTest extends TestSupport {
    private final List<CourseEnrollCompleteEvent> events = new ArrayList<CourseEnrollCompleteEvent>();
    private EnrollPaidCourseHelper helper;

    /**
     * Logged in as ann, once the start's visit has stored its country, which a test then sets.
     */
    @Before
    public void logIn() throws Exception {
        // Waits for the start's visit to store a country and then removes it, so the start cannot
        // write it after a test has set it or relied on its absence.
        waitFor(() -> userInfo().contains(Constants.USER_COUNTRY_KEY));
        userInfo().edit().remove(Constants.USER_COUNTRY_KEY).commit();
        UdemyAPIConstants.bearerToken = "ann";
        helper = new EnrollPaidCourseHelper();
        // Registering the test sends each posted enroll event to onEvent.
        helper.eventBus.register(this);
    }

    public void onEvent(CourseEnrollCompleteEvent event) {
        events.add(event);
    }

    private Map<String, String> enroll(long courseId) {
        // A purchase is recorded in billing first, so the helper has one to consume.
        Billing.addPurchase("purchase-" + courseId);
        helper.enrollToCourse("purchase-" + courseId, "order-" + courseId, courseId, 0, null, null, null);
        assertEquals(1, events.size());
        assertEquals(courseId, events.get(0).courseId);
        // Returns the latest enrollment parameters the server recorded.
        return server.enrollments.get(server.enrollments.size() - 1);
    }

    @Test
    public void boughtCourseIsEnrolledStoredAndConsumed() {
        helper.application.addToSharedPref(Constants.USER_COUNTRY_KEY, "DE");
        helper.courseModel.save(new Course(148L, "Course 148", 19990000L, "EUR"));
        Map<String, String> sent = enroll(148);
        // A stored price of 19990000 reaches the server as 19.99.
        assertEquals("19.99", sent.get("totalAmount"));
        assertEquals("EUR", sent.get("currencyCode"));
        assertEquals("DE", sent.get("countryCode"));
        assertEquals("order-148", sent.get("orderId"));
        assertEquals(148L, helper.courseModel.loadMyCourses().get(0).getId().longValue());
        // Consuming the same purchase again returns false after a successful enrollment.
        assertFalse(Billing.consume("purchase-148"));
        assertTrue(events.get(0).success);
        assertEquals("", events.get(0).errorMessage);
    }

    @Test
    public void withoutCountryAndCurrencyUsAndUsdAreSent() {
        helper.courseModel.save(new Course(149L, "Course 149", null, null));
        Map<String, String> sent = enroll(149);
        // With no stored country and a course that has no price or currency, US, USD and 0.0 are
        // sent.
        assertEquals("US", sent.get("countryCode"));
        assertEquals("USD", sent.get("currencyCode"));
        assertEquals("0.0", sent.get("totalAmount"));
    }

    @Test
    public void courseUnknownHereOrToTheServerFails() {
        int enrollments = server.enrollments.size();
        // Course 151 is neither stored locally nor in the seed, while course 152 is stored locally
        // but unknown to the server. Neither adds an enrollment on the server, and each posts one
        // failed event with a message.
        helper.enrollToCourse("purchase", "order", 151, 0, null, null, null);
        helper.courseModel.save(new Course(152L, "Not on the server", 1000000L, "EUR"));
        helper.enrollToCourse("purchase", "order", 152, 0, null, null, null);
        assertEquals(2, events.size());
        for (CourseEnrollCompleteEvent event : events) {
            assertFalse(event.success);
            assertFalse(event.errorMessage.isEmpty());
        }
        assertEquals(enrollments, server.enrollments.size());
        assertTrue(helper.courseModel.loadMyCourses().isEmpty());
    }
}
