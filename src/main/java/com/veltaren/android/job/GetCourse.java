/*
 * Queue job that needs the network and runs at SYNC priority. It fetches one course through API 1
 * on the queue's thread and upserts it into the store. Its transient client and store are injected
 * through JobExecuter's injector, and a failure is not retried.
 */
package com.veltaren.android.job;

import com.veltaren.android.client.UdemyAPI;
import com.veltaren.android.dao.CourseModel;

import javax.inject.Inject;

/**
 * Fetches a course and stores it.
 */
public class GetCourse extends UdemyBaseJob {
    @Inject
    transient UdemyAPI.UdemyAPIClient apiClient;
    @Inject
    transient CourseModel             courseModel;
    private   Long                    courseId;

    public GetCourse(Long courseId) {
        super(true, Priority.SYNC);
        this.courseId = courseId;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        courseModel.save(apiClient.getCourse(courseId));
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable t) {
        return false;
    }
}
