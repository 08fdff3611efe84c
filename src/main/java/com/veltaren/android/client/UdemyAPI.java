/*
 * Retrofit interface for API 1, whose camelCase JSON the module's Gson converts. Each method with
 * a return type blocks the calling thread and throws Retrofit's error on failure. getVisitHash
 * instead returns at once and delivers the visit, or the failure, to its Callback.
 */
package com.veltaren.android.client;

import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.dao.model.Visit;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * API 1 of the course server, in camelCase JSON.
 */
public class UdemyAPI {
    public interface UdemyAPIClient {
        @GET("/visits/me")
        void getVisitHash(Callback<Visit> callback);

        @GET("/users/me")
        User getLoggedInUser();

        /**
         * Answers the user when the server flags it, and 404 when it does not.
         */
        @GET("/users/{id}/fraud")
        User checkFraudUser(@Path("id") Long userId);

        @GET("/courses/{id}")
        Course getCourse(@Path("id") Long courseId);

        @FormUrlEncoded
        @POST("/courses/{id}/enrollments")
        Course enrollPaidCourse(@Path("id") long courseId, @Field("orderId") String orderId,
                                @Field("couponId") long couponId, @Field("couponCode") String couponCode,
                                @Field("creditToken") String creditToken, @Field("totalAmount") Float totalAmount,
                                @Field("currencyCode") String currencyCode, @Field("countryCode") String countryCode,
                                @Field("promoCode") String promoCode);

        /**
         * Returns the raw Response, so the caller gets the status without a parsed body.
         */
        @FormUrlEncoded
        @POST("/events")
        Response registerEvent(@Field("event") String eventName, @Field("params") String params);
    }
}
