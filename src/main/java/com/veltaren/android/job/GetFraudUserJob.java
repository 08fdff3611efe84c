/*
 * Background job that asks the API whether a user is flagged and records in shared preferences
 * whether the logged-in user may buy courses. A returned user with the same id stores false and a
 * 404 stores true. Any other error is swallowed and leaves the stored flag unchanged.
 */
package com.veltaren.android.job;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.UdemyAPI;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.helper.Constants;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import retrofit.RetrofitError;

public class GetFraudUserJob extends UdemyBaseJob {
    @Inject
    transient UdemyAPI.UdemyAPIClient apiClient;
    @Inject
    transient EventBus          eventBus;
    @Inject
    transient UdemyApplication  application;
    /**
     * Boxed id; onRun compares it by long value, so it must be non-null.
     */
    private   Long              userId;

    public GetFraudUserJob(final Long userId) {
        super(true, Priority.USER_FACING);
        this.userId = userId;
    }

    public GetFraudUserJob(final Long userId, final int group) {
        super(true, Priority.USER_FACING, group);
        this.userId = userId;
    }

    @Override public void onAdded() {
    }

    @Override public void onRun() {
        SharedPreferences prefs = application.getSharedPreferences(Constants.USER_INFO_PREF_STR, Context.MODE_PRIVATE);

        // a returned user matching userId means the user cannot buy courses; a 404 means the user can
        try {
            User user = apiClient.checkFraudUser(userId);
            // Checking the id makes sure the answer is about this user before blocking purchases.
            if ((user != null) && (user.getId().longValue() == userId.longValue())) {
                prefs.edit().putBoolean(Constants.LOGGED_IN_USER_CAN_BUY_COURSES, false).commit();
            }
        } catch (Throwable t) {
            // Only a Retrofit error that carries an HTTP response counts; network failures have no
            // response and store nothing.
            if (t instanceof RetrofitError) {
                if ((((RetrofitError)t).getResponse() != null) && (((RetrofitError)t).getResponse().getStatus() == 404)) {
                    prefs.edit().putBoolean(Constants.LOGGED_IN_USER_CAN_BUY_COURSES, true).commit();
                }
            }
        }
    }

    @Override protected void onCancel() {
    }

    @Override protected boolean shouldReRunOnThrowable(final Throwable t) {
        // Any throwable is retried except one that isNotAuth405Exception matches.
        return !isNotAuth405Exception(t);
    }
}
