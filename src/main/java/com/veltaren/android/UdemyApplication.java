/*
 * Sets up the whole process and holds its shared state. It builds the object graph that activities
 * and jobs inject from. It restores the visit and visitor tokens and the visit refresh time into
 * the request interceptor's static fields, and it queues SetupVisitJob when no visit token is
 * stored. It starts DeviceTokenRegistrar on a background thread. It offers static access to the
 * instance, the graph and the current user, plus string helpers over the user-info preferences
 * file.
 */
package com.veltaren.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.veltaren.android.client.UdemyAPI;
import com.veltaren.android.client.helper.UdemyAPIRequestInterceptor;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.job.SetupVisitJob;

import dagger.ObjectGraph;

import javax.inject.Inject;

import org.json.JSONObject;

import push.Push;
import unnamed.DeviceTokenRegistrar;

public class UdemyApplication extends Application {
    /**
     * Both are set in onCreate, which runs before any activity is created.
     */
    private static UdemyApplication instance;
    private static ObjectGraph      objectGraph;
    @Inject
    UdemyAPI.UdemyAPIClient apiClient;
    @Inject
    JobExecuter             jobExecuter;
    public String mLoggedUserEmail;
    /**
     * The user that FetchLoggedInUserTask fetched; null until then.
     */
    public User   mCurrentUser;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        objectGraph = ObjectGraph.create(new UdemyModule(this));
        // Needs the graph built just above; jobExecuter, which this fills, is used a few lines
        // below.
        objectGraph.inject(this);
        // The interceptor reads these static fields on every request, so they are filled before
        // any job is queued.
        UdemyAPIRequestInterceptor.visitToken = getStringFromSharedPref(Constants.VISIT_TOKEN_KEY);
        UdemyAPIRequestInterceptor.visitorToken = getStringFromSharedPref(Constants.VISITOR_TOKEN_KEY);
        UdemyAPIRequestInterceptor.visitLastRefreshTime = SetupVisitJob.getVisitRefreshTimer(this);
        // getStringFromSharedPref returns null for a missing key, so a null visit token means none
        // was ever stored.
        if (UdemyAPIRequestInterceptor.visitToken == null) {
            jobExecuter.addJob(new SetupVisitJob());
        }
        // The registrar runs off the main thread; registerDeviceToken below makes a blocking call
        // on whatever thread calls it.
        new Thread(new DeviceTokenRegistrar(this, Push.getDeviceToken(this), Constants.UM_EVENT_DEVICE_TOKEN)).start();
    }

    public static UdemyApplication getInstance() {
        return instance;
    }

    public static ObjectGraph getObjectGraph() {
        return objectGraph;
    }

    /**
     * The fetched user or, before the fetch ends, the user whose id a former login stored; null
     * when there is none.
     */
    public static User getCurrentUser(Context context) {
        // Casts the application context, so any Context of this app will do.
        UdemyApplication application = (UdemyApplication) context.getApplicationContext();
        if (application.mCurrentUser == null) {
            String userId = application.getStringFromSharedPref(Constants.LOGGED_IN_USER_ID);
            // For example, a stored id "42" yields a bare User holding id 42; Long.valueOf throws
            // NumberFormatException if the stored value is not numeric.
            return userId == null ? null : new User(Long.valueOf(userId));
        }
        return application.mCurrentUser;
    }

    /**
     * Sends the event with its parameters to the server on the caller's thread.
     */
    public static void registerDeviceToken(UdemyApplication application, String eventName, JSONObject params) {
        // This is a synchronous Retrofit call, so it blocks and throws Retrofit's error on a
        // network or HTTP failure; on the main thread Android refuses network access.
        application.apiClient.registerEvent(eventName, params.toString());
    }

    public boolean isUfbApp() {
        return getResources().getBoolean(R.bool.is_ufb_app);
    }

    private SharedPreferences getUserInfo() {
        return getSharedPreferences(Constants.USER_INFO_PREF_STR, Context.MODE_PRIVATE);
    }

    public void addToSharedPref(String key, String value) {
        // commit writes synchronously on the calling thread, so a following
        // getStringFromSharedPref sees the value.
        getUserInfo().edit().putString(key, value).commit();
    }

    public void removeFromSharedPref(String key) {
        getUserInfo().edit().remove(key).commit();
    }

    public String getStringFromSharedPref(String key) {
        return getUserInfo().getString(key, null);
    }
}
