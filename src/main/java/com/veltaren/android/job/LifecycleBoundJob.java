package com.veltaren.android.job;

import android.database.sqlite.SQLiteDatabase;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.dao.CourseModel;

/**
 * A job whose work is onSafeRun, with database blocks run in one transaction each.
 */
public abstract class LifecycleBoundJob extends UdemyBaseJob {
    public LifecycleBoundJob(boolean isSync, String tag, Priority priority) {
        super(true, priority);
    }

    public LifecycleBoundJob(boolean isSync, String tag, Priority priority, int group) {
        super(true, priority, group);
    }

    @Override
    public void onRun() throws Throwable {
        onSafeRun();
    }

    protected abstract void onSafeRun();

    /**
     * Runs the block at once on the caller's thread, in one database transaction.
     */
    protected void runSyncDbBlock(Runnable block) {
        SQLiteDatabase db = UdemyApplication.getObjectGraph().get(CourseModel.class).getWritableDatabase();
        db.beginTransaction();
        try {
            block.run();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
