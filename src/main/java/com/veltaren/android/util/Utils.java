package com.veltaren.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.helper.Constants;

public class Utils {
    /**
     * True when no time is stored under the key, or at least that many minutes have passed since;
     * then it stores now.
     */
    public static boolean isJobTimeoutReached(String key, int minutes) {
        SharedPreferences prefs = UdemyApplication.getInstance().getSharedPreferences(Constants.USER_INFO_PREF_STR, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        if (prefs.contains(key) && now - prefs.getLong(key, 0L) < minutes * 60000L) {
            return false;
        }
        prefs.edit().putLong(key, now).commit();
        return true;
    }
}
