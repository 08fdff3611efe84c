/*
 * Background job that starts a new visit: when queued it stamps the refresh time and drops both
 * the stored and the in-memory visit token, then on run requests a fresh visit hash whose result
 * goes to a VisitCallback bound to this job. The static helpers keep the refresh timestamp both in
 * a static interceptor field and in preferences.
 */
package com.veltaren.android.job;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.UdemyAPI;
import com.veltaren.android.client.helper.UdemyAPIRequestInterceptor;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.helper.L;

import javax.inject.Inject;

import unnamed.VisitCallback;

public class SetupVisitJob extends UdemyBaseJob {
    @Inject
    public  UdemyApplication application;
    @Inject
    UdemyAPI.UdemyAPIClient apiClient;

    public SetupVisitJob() {
        super(true, Priority.USER_FACING);
    }

    @Override
    public void onAdded() {
        updateVisitRefreshTimer(application);
        this.application.removeFromSharedPref(Constants.VISIT_TOKEN_KEY);
        // The interceptor's static copy is cleared as well as the stored one, so neither holds the
        // old token.
        UdemyAPIRequestInterceptor.visitToken = null;
    }

    @Override
    public void onRun() {
        try {
            this.apiClient.getVisitHash(new VisitCallback(this));
        } catch (Throwable e) {
            L.e(e);
        }
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable ex) {
        // Never retried; errors from the request call are logged in onRun instead.
        return false;
    }

    public static void updateVisitRefreshTimer(Context context) {
        // The same timestamp goes to the interceptor's static field and to preferences, so the two
        // agree.
        long refreshTime = UdemyAPIRequestInterceptor.visitLastRefreshTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = context.getSharedPreferences(Constants.USER_INFO_PREF_STR, Context.MODE_PRIVATE).edit();
        editor.putLong(Constants.VISIT_REFRESH_TOKEN_KEY, refreshTime);
        editor.commit();
    }

    public static long getVisitRefreshTimer(Context context) {
        // Returns 0 when no refresh has been stored.
        return context.getSharedPreferences(Constants.USER_INFO_PREF_STR, Context.MODE_PRIVATE)
                .getLong(Constants.VISIT_REFRESH_TOKEN_KEY, 0L);
    }

}
