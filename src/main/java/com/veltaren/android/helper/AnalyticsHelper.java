package com.veltaren.android.helper;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsHelper {
    /**
     * The device's model and Android version, and the user id when one is given.
     */
    public static JSONObject getDeviceParameters(String userId) throws JSONException {
        JSONObject params = new JSONObject();
        params.put("userId", userId);
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        return params;
    }
}
