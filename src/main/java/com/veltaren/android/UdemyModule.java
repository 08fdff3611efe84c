/*
 * Wires the application object graph. It provides the application, one EventBus, one REST client
 * for each API version, the course store, the payment controller and the job executor, and
 * @Singleton makes each of these once per graph. Both clients come from one builder path that
 * targets the configured server URL, attaches a new request interceptor and parses JSON with Gson
 * under that version's field naming. Only classes in the injects list may be passed to
 * ObjectGraph.inject, so any job queued through JobExecuter must be listed there.
 */
package com.veltaren.android;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.veltaren.android.client.UdemyAPI;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.client.helper.UdemyAPIRequestInterceptor;
import com.veltaren.android.controller.PaymentController;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.helper.EnrollPaidCourseHelper;
import com.veltaren.android.job.GetCourse;
import com.veltaren.android.job.GetFraudUserJob;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.job.SetupVisitJob;
import com.veltaren.android.job.UpdateMyCourses;

import dagger.Module;
import dagger.Provides;
import de.greenrobot.event.EventBus;

import javax.inject.Singleton;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;
import unnamed.FetchLoggedInUserTask;

/**
 * The one module of the application's object graph.
 */
@Module(injects = {UdemyApplication.class, HomeActivity.class, FetchLoggedInUserTask.class, EnrollPaidCourseHelper.class,
        SetupVisitJob.class, GetFraudUserJob.class, UpdateMyCourses.class, GetCourse.class, CourseModel.class})
public class UdemyModule {
    // Handed to the store and the job executor as their Context.
    private final UdemyApplication application;

    public UdemyModule(UdemyApplication application) {
        this.application = application;
    }

    @Provides UdemyApplication provideApplication() {
        return application;
    }

    @Provides @Singleton EventBus provideEventBus() {
        return new EventBus();
    }

    /**
     * API 1 speaks camelCase JSON.
     */
    @Provides @Singleton UdemyAPI.UdemyAPIClient provideApiClient() {
        return createClient(UdemyAPI.UdemyAPIClient.class, FieldNamingPolicy.IDENTITY);
    }

    /**
     * API 2.0 speaks snake_case JSON.
     */
    @Provides @Singleton UdemyAPI20.UdemyAPI20Client provideApi20Client() {
        return createClient(UdemyAPI20.UdemyAPI20Client.class, FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
    }

    @Provides @Singleton CourseModel provideCourseModel() {
        return new CourseModel(application);
    }

    @Provides @Singleton PaymentController providePaymentController() {
        return new PaymentController();
    }

    @Provides @Singleton JobExecuter provideJobExecuter() {
        return new JobExecuter(application);
    }

    private static <T> T createClient(Class<T> client, FieldNamingPolicy naming) {
        // Each client gets its own RestAdapter and interceptor, but the interceptor's tokens are
        // static fields, so both clients send the same ones. The endpoint is read once, when the
        // client is built, so changing the api.url property later does not affect a built client.
        return new RestAdapter.Builder()
                .setEndpoint(UdemyAPIConstants.getServerUrl())
                .setRequestInterceptor(new UdemyAPIRequestInterceptor())
                .setConverter(new GsonConverter(new GsonBuilder().setFieldNamingPolicy(naming).create()))
                .build()
                .create(client);
    }
}
