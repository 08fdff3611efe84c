/*
 * Checks the visit setup that the app's start runs. It covers the visit token, visitor token and
 * country the start stores, and their copies in the request interceptor for later calls. It also
 * checks that a refreshed visit keeps the same visitor and that a later start reuses the stored
 * tokens. Finally, it checks that a callback stores nothing when the visit hash is blank, and
 * skips a blank visitor or a missing country.
 */
package com.veltaren.android;

import static com.veltaren.android.TestSupport.userInfo;
import static com.veltaren.android.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.veltaren.android.client.helper.UdemyAPIRequestInterceptor;
import com.veltaren.android.dao.model.Visit;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.job.SetupVisitJob;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.VisitCallback;

@RunWith(RobolectricTestRunner.class)
public class VisitTest extends TestSupport {
    private UdemyApplication application;
    private String visit;
    private String visitor;

    /**
     * The app's start asks for the first visit.
     */
    @Before
    public void awaitFirstVisit() throws Exception {
        application = (UdemyApplication) RuntimeEnvironment.getApplication();
        // Each test first waits for the visit token, so the start's request has been answered.
        waitFor(() -> userInfo().contains(Constants.VISIT_TOKEN_KEY));
        visit = userInfo().getString(Constants.VISIT_TOKEN_KEY, null);
        visitor = userInfo().getString(Constants.VISITOR_TOKEN_KEY, null);
    }

    @Test
    public void firstStartStoresTheVisitAndTheNextCallSendsItsCookies() throws Exception {
        assertEquals("DE", userInfo().getString(Constants.USER_COUNTRY_KEY, null));
        assertEquals(visit, UdemyAPIRequestInterceptor.visitToken);
        assertEquals(visitor, UdemyAPIRequestInterceptor.visitorToken);
        assertTrue(SetupVisitJob.getVisitRefreshTimer(application) > 0);

        SetupVisitJob job = new SetupVisitJob();
        UdemyApplication.getObjectGraph().inject(job);
        job.onAdded();
        // The job runs by hand. Its new visit token must differ while the visitor stays the same,
        // so only the visit is renewed.
        job.onRun();
        waitFor(() -> userInfo().contains(Constants.VISIT_TOKEN_KEY));
        assertNotEquals(visit, userInfo().getString(Constants.VISIT_TOKEN_KEY, null));
        assertEquals(visitor, userInfo().getString(Constants.VISITOR_TOKEN_KEY, null));
    }

    @Test
    public void aLaterStartUsesTheStoredVisit() {
        application.addToSharedPref(Constants.VISIT_TOKEN_KEY, "stored-visit");
        // Calling onCreate again reloads the interceptor's tokens from shared preferences.
        application.onCreate();
        assertEquals("stored-visit", UdemyAPIRequestInterceptor.visitToken);
        assertEquals(visitor, UdemyAPIRequestInterceptor.visitorToken);
    }

    @Test
    public void visitCallbackStoresOnlyWhatTheServerSent() {
        SetupVisitJob job = new SetupVisitJob();
        // Only the application is set on the job, and the callback is called directly with a
        // parsed visit and a null second argument.
        job.application = application;
        VisitCallback callback = new VisitCallback(job);
        // The visit hash is a single space, so nothing is stored: neither the new visitor nor the
        // country FR.
        callback.handleVisit(new Gson().fromJson("{hash: ' ', visitor: {hash: 'v2'}, country: {id: 'FR'}}", Visit.class), null);
        assertEquals(visit, userInfo().getString(Constants.VISIT_TOKEN_KEY, null));
        assertEquals(visitor, userInfo().getString(Constants.VISITOR_TOKEN_KEY, null));

        // This time the hash is stored, but the empty visitor hash is not, and with no country the
        // stored DE stays.
        callback.handleVisit(new Gson().fromJson("{hash: 'h2', visitor: {hash: ''}}", Visit.class), null);
        assertEquals("h2", userInfo().getString(Constants.VISIT_TOKEN_KEY, null));
        assertEquals(visitor, userInfo().getString(Constants.VISITOR_TOKEN_KEY, null));
        assertEquals("DE", userInfo().getString(Constants.USER_COUNTRY_KEY, null));
    }
}
