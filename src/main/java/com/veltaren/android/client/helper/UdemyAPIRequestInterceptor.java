/*
 * Adds auth and visit headers to each request of the clients built with it, reading tokens from
 * static fields the application fills at start.
 */
package com.veltaren.android.client.helper;

import com.veltaren.android.helper.Constants;

import retrofit.RequestInterceptor;

/**
 * Sends the bearer token, and the visit and visitor tokens as cookies, each only when set.
 */
public class UdemyAPIRequestInterceptor implements RequestInterceptor {
    public static String visitToken;
    public static String visitorToken;
    public static long   visitLastRefreshTime;

    @Override
    public void intercept(RequestFacade request) {
        if (UdemyAPIConstants.bearerToken != null) {
            request.addHeader("Authorization", "Bearer " + UdemyAPIConstants.bearerToken);
        }
        // Example: with both tokens set, the header is "<visit name>=a; <visitor name>=b". With
        // only the visit token, it is "<visit name>=a; ". With neither, the string is empty and no
        // Cookie header is added.
        String cookies = (visitToken == null ? "" : Constants.UDEMY_VISIT_COOKIE_VALUE + "=" + visitToken + "; ")
                + (visitorToken == null ? "" : Constants.UDEMY_VISITOR_COOKIE_VALUE + "=" + visitorToken);
        if (!cookies.isEmpty()) {
            request.addHeader("Cookie", cookies);
        }
    }
}
