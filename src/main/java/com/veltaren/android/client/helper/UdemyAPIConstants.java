package com.veltaren.android.client.helper;

import com.veltaren.android.helper.Constants;

public class UdemyAPIConstants {
    /**
     * The system property that points the app at another server, such as http://127.0.0.1:8080.
     */
    public static final String SERVER_URL_PROPERTY = "api.url";
    public static String bearerToken;

    public static String getServerUrl() {
        return System.getProperty(SERVER_URL_PROPERTY, Constants.UDEMY_URL);
    }
}
