/*
 * Asks the API client for the logged-in user on a background thread, then on the main thread
 * routes the splash. A missing user or a failed call sends the splash to its logged-out screen.
 * Otherwise the user is recorded on the application and in shared preferences, a fraud check is
 * queued, and the next screen opens. An error from the call is logged and becomes a null result,
 * so it takes the logged-out path.
 */
package unnamed;

import android.os.AsyncTask;

import com.veltaren.android.SplashActivity;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.UdemyAPI;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.helper.L;
import com.veltaren.android.job.GetFraudUserJob;
import com.veltaren.android.job.JobExecuter;

import javax.inject.Inject;

/**
 * Fetches the logged-in user with the restored bearer token, then routes the splash screen.
 */
public class FetchLoggedInUserTask extends AsyncTask<Void, Void, User> {
    @Inject
    UdemyAPI.UdemyAPIClient apiClient;
    @Inject
    JobExecuter             jobExecuter;
    final SplashActivity activity;

    /**
     * The checker argument is not kept. Injection fills the API client and the job executer from
     * the application's object graph, so the graph must exist before this constructor runs.
     */
    public FetchLoggedInUserTask( SplashSessionChecker checker, SplashActivity activity ) {
        this.activity = activity;
        UdemyApplication.getObjectGraph().inject( this );
    }

    @Override
    protected User doInBackground( Void... params ) {
        try {
            return apiClient.getLoggedInUser();
        } catch ( Throwable t ) {
            L.e( t );
            return null;
        }
    }

    @Override
    protected void onPostExecute( User user ) {
        // A user without an id counts as no user, just like a failed fetch.
        if ( user == null || user.getId() == null ) {
            SplashActivity.showLoggedOutScreen( activity );
            return;
        }
        // The id is stored as text, and the fraud job for that id is queued before the next screen
        // opens.
        activity.application.mCurrentUser = user;
        activity.application.addToSharedPref( Constants.LOGGED_IN_USER_ID, user.getId().toString() );
        jobExecuter.addJob( new GetFraudUserJob( user.getId() ) );
        // Opens the home screen, with the deep link when the splash has one.
        SplashActivity.openDeepLink( activity );
    }
}
