/*
 * Wraps one Path job manager whose injector gives each job its @Inject fields from the
 * application's object graph. The graph must exist before a job runs, and each job class must be
 * listed in the module's injects.
 */
package com.veltaren.android.job;

import android.content.Context;

import com.path.android.jobqueue.BaseJob;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.di.DependencyInjector;
import com.veltaren.android.UdemyApplication;

/**
 * Runs jobs on one job queue, each injected from the application's object graph.
 */
public class JobExecuter {
    private final JobManager jobManager;

    public JobExecuter(Context context) {
        jobManager = new JobManager(context, new Configuration.Builder(context).injector(new DependencyInjector() {
            @Override
            public void inject(BaseJob job) {
                UdemyApplication.getObjectGraph().inject(job);
            }
        }).build());
    }

    public void addJob(Job job) {
        jobManager.addJob(job);
    }
}
