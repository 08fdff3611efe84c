package com.veltaren.android.job;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import retrofit.RetrofitError;

/**
 * The base of the app's jobs on Path's job queue. Jobs are not persisted.
 */
public abstract class UdemyBaseJob extends Job {
    public UdemyBaseJob(boolean requiresNetwork, Priority priority) {
        super(new Params(priority.value).setRequiresNetwork(requiresNetwork));
    }

    public UdemyBaseJob(boolean requiresNetwork, Priority priority, int group) {
        super(new Params(priority.value).setRequiresNetwork(requiresNetwork).groupBy(String.valueOf(group)));
    }

    /**
     * True for a server answer with status 405.
     */
    protected boolean isNotAuth405Exception(Throwable t) {
        return t instanceof RetrofitError && ((RetrofitError) t).getResponse() != null
                && ((RetrofitError) t).getResponse().getStatus() == 405;
    }
}
